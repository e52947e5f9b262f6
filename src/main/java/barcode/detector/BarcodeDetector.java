/*
 * Finds a two-dimensional barcode in a black-and-white image and samples it into a grid of
 * modules. detect drives the work: PatternFinder supplies four rough corners, orderCorners and
 * rotateCorners put them in a fixed order, findFourthCorner replaces the last one, and
 * expandCorners pushes all four outward. The grid size is then read from black/white transitions
 * along two sides before sampleGrid maps the grid onto the image. Every helper measures the image
 * through countColorTransitions, which walks a straight pixel line, so all corner decisions rest
 * on counting color changes.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import app.qr.decoder.BitMatrix;
import app.qr.decoder.DetectorResult;
import app.qr.decoder.GridSampler;
import pattern.PatternFinder;

public final class BarcodeDetector {

  /**
   * Source image, read by every transition count and by the final sampling.
   */
  private final BitMatrix image;
  private final PatternFinder patternFinder;

  /**
   * The finder is built once here and reused by each call to detect.
   */
  public BarcodeDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    patternFinder = new PatternFinder(image);
  }

  /**
   * <p>
   * Detects a barcode in some image. It does not care about the barcode and its type
   * content.
   * </p>
   * 
   * @return {@link DetectorResult} encapsulating results of detecting a barcode in some image
   * @throws NotFoundException of no Data Matrix Code can be found
   */
  public DetectorResult detect() throws NotFoundException {

    // Step order matters: the fourth corner is only estimated after ordering and rotation have
    // fixed which corner is which.
    ResultPoint[] corners = patternFinder.find();
    corners = orderCorners(corners);
    corners = rotateCorners(corners);
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    // corners[3] from the finder is used only as a reference point; the estimate replaces it.
    ResultPoint pointD = findFourthCorner(corners);
    if (pointD == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    corners = new ResultPoint[] {pointA, pointB, pointC, pointD};
    
    corners = expandCorners(corners);
    pointA = corners[0];
    pointB = corners[1];
    pointC = corners[2];
    pointD = corners[3];

    // A side's module count is its transitions plus one, rounded up to an even number, so 13
    // transitions give 14.
    int dimensionTop = countColorTransitions(pointA, pointD) + 1;
    int dimensionRight = countColorTransitions(pointC, pointD) + 1;
    if ((dimensionTop & 0x01) == 1) {
      dimensionTop++;; 
    }
    if ((dimensionRight & 0x01) == 1) {
      dimensionRight++;; 
    }
    // Sides count as square when their ratio lies strictly between 4:7 and 7:4; for 16 and 18, 64
    // < 126 and 72 < 112, so both become 18, while 10 and 20 stay unequal because 80 is not below
    // 70.
    if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
      // The matrix is square
      dimensionTop = dimensionRight = Math.max(dimensionTop, dimensionRight);
    }

    // The top count becomes the grid width and the right count the grid height.
    BitMatrix bits = sampleGrid(image,
                                pointA,
                                pointB,
                                pointC,
                                pointD,
                                dimensionTop,
                                dimensionRight);

    // The result holds the expanded corners, not the ones the finder returned.
    return new DetectorResult(bits, new ResultPoint[] {pointA, pointB, pointC, pointD});
  }

  /**
   * Keeps the corner order or rotates it by one, depending on which end of the side
   * between points 2 and 3 lies next to a second solid side.
   */
  private ResultPoint[] rotateCorners(ResultPoint[] corners) {
    // The array passed in is overwritten in place and returned.
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    ResultPoint pointD = corners[3];

    // One step is 1/(div+1) of the side, roughly a quarter module when A to D crosses one
    // transition per module.
    int div = 4 * (countColorTransitions(pointA, pointD) + 1);
    ResultPoint nearB = pointAlongLine(pointB, pointC, div);
    ResultPoint nearC = pointAlongLine(pointC, pointB, div);

    // Each test line starts just inside an end of the B–C side; the end whose line to its
    // neighbour crosses fewer transitions decides the order, and a tie rotates.
    if (countColorTransitions(nearB, pointA) < countColorTransitions(nearC, pointD)) {
      corners[0] = pointA;
      corners[1] = pointB;
      corners[2] = pointC;
      corners[3] = pointD;
    } else {
      // Rotation shifts every point one place to the left, so the old B becomes the first point.
      corners[0] = pointB;
      corners[1] = pointC;
      corners[2] = pointD;
      corners[3] = pointA;
    }
    return corners;
  }

  /**
   * Returns true if the point is not outside the image.
   */
  private boolean isInImage(ResultPoint point) {
    // Coordinates are floats, so a point such as x = -0.5 fails the test even though casting it to
    // int would give 0.
    return 0 <= point.getX() && point.getX() < image.getWidth() && 0 < point.getY() && point.getY() < image.getHeight();
  }

  /**
   * Moves the point one pixel away from the centroid on each axis.
   */
  private static ResultPoint offsetFromCenter(ResultPoint point, float centroidX, float centroidY) {
    final float x = point.getX();
    final float y = point.getY();
    // A point exactly on the centroid's x or y still moves by +1 on that axis.
    return new ResultPoint((x < centroidX ? x - 1.0f : x + 1.0f), (y < centroidY ? y - 1.0f : y + 1.0f));
  }

  private static BitMatrix sampleGrid(BitMatrix image,
                                      ResultPoint p1ToTop,
                                      ResultPoint p2ToRight,
                                      ResultPoint p3ToLeft,
                                      ResultPoint p4ToBottom,
                                      int dimensionX,
                                      int dimensionY) {

    GridSampler sampler = GridSampler.getInstance();
    // Module-center coordinates (0.5, 0.5), (dimX−0.5, 0.5), (dimX−0.5, dimY−0.5) and (0.5,
    // dimY−0.5) are paired in that order with image points A, D, C and B.
    return sampler.sampleGrid(image,
                              dimensionX,
                              dimensionY,
                              0.5f,
                              0.5f,
                              dimensionX - 0.5f,
                              0.5f,
                              dimensionX - 0.5f,
                              dimensionY - 0.5f,
                              0.5f,
                              dimensionY - 0.5f,
                              p1ToTop.getX(),
                              p1ToTop.getY(),
                              p4ToBottom.getX(),
                              p4ToBottom.getY(),
                              p3ToLeft.getX(),
                              p3ToLeft.getY(),
                              p2ToRight.getX(),
                              p2ToRight.getY());
  }

  /**
   * Returns the point 1/(div + 1) of the way from the start point to the target point.
   */
  private static ResultPoint pointAlongLine(ResultPoint startPoint, ResultPoint targetPoint, int div) {
    // div must not be −1, or the divisor becomes zero.
    float diffX = targetPoint.getX() - startPoint.getX();
    float unitDiffY = (targetPoint.getY() - startPoint.getY()) / (float)(div + 1);
    // Example: start (0, 0), target (90, 45) and div 8 give (10, 5), one ninth of the way.
    return new ResultPoint(startPoint.getX() + diffX/(float)(div + 1), startPoint.getY() + unitDiffY);
  }

  /**
   * Reorders the corner points so that the side with the fewest color transitions
   * (a solid edge) lies between points 2 and 3.
   */
  private ResultPoint[] orderCorners(ResultPoint[] corners) {

    // Indices 2 and 3 are read swapped, so the four sides measured are 0–1, 1–3, 3–2 and 2–0 of
    // the finder's array.
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[3];
    ResultPoint pointD = corners[2];
    
    int transitionsBetweenAbAndD = countColorTransitions(pointA, pointB);
    int transitionsBetweenAbAndC = countColorTransitions(pointB, pointC);
    int transitionsBetweenCdAndB = countColorTransitions(pointC, pointD);
    int transitionsBetweenCdAndA = countColorTransitions(pointD, pointA);
    
    ResultPoint[] destCorners = new ResultPoint[] { pointD, pointA, pointB, pointC };
    // Despite its name, this holds the smallest transition count found so far.
    int maxTransition = transitionsBetweenAbAndD;
    
    // Each strict comparison keeps the earlier choice on a tie; whichever side wins ends up
    // between result indices 1 and 2.
    if (maxTransition > transitionsBetweenAbAndC) {
    	destCorners = new ResultPoint[] { pointA, pointB, pointC, pointD };
    	maxTransition = transitionsBetweenAbAndC;
    }
    if (maxTransition > transitionsBetweenCdAndB) {
    	destCorners = new ResultPoint[] { pointB, pointC, pointD, pointA };
    	maxTransition = transitionsBetweenCdAndB;
    }
    if (maxTransition > transitionsBetweenCdAndA) {
    	destCorners = new ResultPoint[] { pointC, pointD, pointA, pointB };
    }
    
    return destCorners;
  }

  /**
   * Moves the corner points onto the centers of the corner modules.
   */
  private ResultPoint[] expandCorners(ResultPoint[] corners) {
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    ResultPoint pointD = corners[3];

    // Counts start from lines nudged slightly off A and C toward B, giving the module counts used
    // for the straightening steps.
    int dimensionTop = countColorTransitions(pointA, pointD) + 1;
    ResultPoint corner1 = pointAlongLine(pointA, pointB, 4 * (countColorTransitions(pointC, pointD) + 1));
    ResultPoint corner2 = pointAlongLine(pointC, pointB, 4 * dimensionTop);
    int dimensionBottom = countColorTransitions(corner1, pointD) + 1;
    int dimensionLeft = countColorTransitions(corner2, pointD) + 1;
    // Odd counts are rounded up to even, so 11 becomes 12.
    if ((dimensionBottom & 0x01) == 1) {
    	dimensionBottom++;
    }
    if ((dimensionLeft & 0x01) == 1) {
    	dimensionLeft++;
    }

    float centroidX = (pointA.getX() + pointB.getX() + pointC.getX() + pointD.getX()) / 4f;
    float centroidY = (pointA.getY() + pointB.getY() + pointC.getY() + pointD.getY()) / 4f;

    // Moving each point one pixel outward keeps the straightening steps from starting inside the
    // symbol's border.
    pointA = offsetFromCenter(pointA, centroidX, centroidY);
    pointB = offsetFromCenter(pointB, centroidX, centroidY); 
    pointC = offsetFromCenter(pointC, centroidX, centroidY);
    pointD = offsetFromCenter(pointD, centroidX, centroidY);
    
    //find the straightened corners.
    corner1 = pointAlongLine(pointA, pointB, 4 * dimensionLeft);
    // Each corner moves 1/(4·dimensionLeft+1) toward one neighbour and then
    // 1/(4·dimensionBottom+1) toward another; with dimensionLeft 10 the first step covers 1/41 of
    // that side.
    corner1 = pointAlongLine(corner1, pointD, 4 * dimensionBottom);
    
    // Corner 2 moves from B toward A, then toward C.
    corner2 = pointAlongLine(pointB, pointA, 4 * dimensionLeft);
    corner2 = pointAlongLine(corner2, pointC, 4 * dimensionBottom);
    
    // Corner 3 moves from C toward D, then toward B.
    ResultPoint corner3 = pointAlongLine(pointC, pointD, 4 * dimensionLeft);
    corner3 = pointAlongLine(corner3, pointB, 4 * dimensionBottom);
    
    // Corner 4 moves from D toward C, then toward A.
    ResultPoint corner4 = pointAlongLine(pointD, pointC, 4 * dimensionLeft);
    corner4 = pointAlongLine(corner4, pointA, 4 * dimensionBottom);
    
    return new ResultPoint[] { corner1, corner2, corner3, corner4 };
  }
  

  /**
   * Counts the number of black/white transtions between two points, using something like Bresenham's algorithm.
   */
  private int countColorTransitions(ResultPoint from, ResultPoint to) {
    
    int fromX = (int) from.getX();
    // Only y is capped at the last row; x is passed on after truncation to int.
    int fromY = Math.min((int) from.getY(), image.getHeight() - 1);
    int toX = (int) to.getX();
    int toY = Math.min((int) to.getY(), image.getHeight() - 1);
    
    // On steep lines the axes are swapped so the loop always steps along the longer axis, one
    // pixel per iteration.
    final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }
    
    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Starting the error at −dx/2 rounds the minor-axis position to the nearest pixel.
    int error = -dx / 2;
    int stepX = fromX < toX ? 1 : -1;
    int stepY = fromY < toY ? 1 : -1;
    
    // The color at the start point is the initial reference
    int nTransitions = 0;
    // The colour is read at (x, y) order, undoing the swap for steep lines.
    boolean lastPixelWasSet = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // The loop stops before sampling the end pixel, and equal endpoints give zero transitions;
    // along pixels black, black, white, white, black it counts 2.
    for (int x = fromX, y = fromY; x != toX; x += stepX) {
      boolean pixelIsSet = image.get(steep ? y : x, steep ? x : y);
      if (pixelIsSet != lastPixelWasSet) {
        nTransitions++;
        lastPixelWasSet = pixelIsSet;
      }
      error += dy;
      if (error > 0) {
        // Once the minor axis has reached its target row, the walk ends instead of stepping past
        // it.
        if (y == toY) {
          break;
        }
        y += stepY;
        error -= dx;
      }
    }
    
    return nTransitions;
  }
  
  /**
   * Estimates the fourth corner from the other three; returns null if no candidate lies inside the image.
   */
  private ResultPoint findFourthCorner(ResultPoint[] corners) {
    final ResultPoint pointA = corners[0];
    final ResultPoint pointB = corners[1];
    final ResultPoint pointC = corners[2];
    final ResultPoint pointD = corners[3];
    
    // corners[3] acts as point D, and the A–D count sets the step size for the line from C.
    int transitionsBetweenAcAndD = countColorTransitions(pointA, pointD);
    
    ResultPoint cornerA = pointAlongLine(pointA, pointB, 4 * (countColorTransitions(pointB, pointD) + 1));
    ResultPoint cornerC = pointAlongLine(pointC, pointB, 4 * (transitionsBetweenAcAndD + 1));

    int transitions1 = countColorTransitions(cornerA, pointD);
    int transitions2 = countColorTransitions(cornerC, pointD);

    // Two candidates for the missing corner, one module away from D along each side direction
    ResultPoint candidate1 = new ResultPoint(pointD.getX() + (pointC.getX() - pointB.getX()) / (transitions1 + 1), pointD.getY() + (pointC.getY() - pointB.getY()) / (transitions1 + 1));
    ResultPoint candidate2 = new ResultPoint(pointD.getX() + (pointA.getX() - pointB.getX()) / (transitions2 + 1), pointD.getY() + (pointA.getY() - pointB.getY()) / (transitions2 + 1));

    // If only one candidate is inside the image it wins; if neither is, the caller gets null and
    // reports nothing found.
    if (!isInImage(candidate1)) {
        if (isInImage(candidate2)) {
            return candidate2;
        }
        return null;
    } else if (!isInImage(candidate2)) {
        return candidate1;
    }

    int sum1 = countColorTransitions(cornerA, candidate1) + countColorTransitions(cornerC, candidate1);
    int sum2 = countColorTransitions(cornerA, candidate2) + countColorTransitions(cornerC, candidate2);

    // With both inside, the candidate whose lines from the two side points cross more transitions
    // wins; a tie goes to candidate2.
    if (sum1 > sum2) {
        return candidate1;
    } else {
        return candidate2;
    }

  }
}
