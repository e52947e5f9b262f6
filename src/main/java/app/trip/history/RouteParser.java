/*
 * Turns an array of Path entries into a list of walk and ride segments that are also linked to
 * each other in both directions. A first pass sorts each path by routeType. WALK paths become
 * WalkSegment objects, and each may take in the following POI or END path as its end. Other paths
 * pair with the following path to form a RouteSegment. Two later passes set the previous and next
 * links, which WalkSegment uses to borrow missing stops from the ride segments next to it.
 */
package app.trip.history;

import com.cp.mtrapi.response.CompleteRoutesResponse.Path;
import com.cp.mtrapi.response.CompleteRoutesResponse.PathRoute;
import com.cp.mtrapi.response.CompleteRoutesResponse.PathStop;

import java.util.ArrayList;

import utilV2.AppLogger;

public abstract class RouteParser {
  public static abstract class Segment {
    public Segment previous;
    public Segment next;
  }

  public static class RouteSegment extends Segment {
    public PathStop startStop;
    public PathRoute route;
    public PathStop endStop;
  }

  public static class WalkSegment extends Segment {
    public PathStop startStop;
    public PathRoute route;
    public PathStop endStop;

    /**
     * Uses its own start when one was set. Otherwise it takes the end stop of the ride segment
     * before it, and returns null when neither exists.
     */
    public PathStop getStartStop() {
      if (startStop != null) {
        return startStop;
      } else if (previous instanceof RouteSegment && ((RouteSegment)previous).endStop != null) {
        return ((RouteSegment) previous).endStop;
      }

      return null;
    }

    /**
     * Mirror of getStartStop: it falls back to the start stop of the following ride segment.
     */
    public PathStop getEndStop() {
      if (endStop != null) {
        return endStop;
      } else if (next instanceof RouteSegment && ((RouteSegment)next).startStop != null) {
        return ((RouteSegment) next).startStop;
      }

      return null;
    }
  }

  public static ArrayList parseSegments(Path[] paths) {
    ArrayList segments = new ArrayList();
    for (int i = 0; i < paths.length; ++i) {
      Path path = paths[i];
      boolean hasNext = (i + 1 < paths.length);
      if (path.routeType.equals("WALK")) {
        WalkSegment segment = new WalkSegment();
        // A walk gets its own start only when its path is a POI or is the very first path. In
        // every other case the start comes later from getStartStop.
        if (path.stopType.equals("POI") || (i == 0)) {
          segment.startStop = path;
        }

        segment.route = path;

        if (hasNext) {
          Path next = paths[i + 1];
          // A following POI or END path becomes this walk's end and is consumed by the extra
          // increment, so it never forms a segment of its own.
          if (next.stopType.equals("POI") || next.routeType.equals("END")) {
            segment.endStop = next;
            i++;
          }
        }

        segments.add(segment);
      } else if (i != (paths.length - 1)) {
        // A pair whose stopType values differ is logged and dropped, and the second path is then
        // examined on the next iteration.
        if (!paths[i].stopType.equals(paths[i + 1].stopType)) {
          AppLogger.logError("CompleteRouteParser", "Segment skipped!");
          continue;
        }

        // The end path is not consumed, so for paths A, B, C of one stop type this yields the
        // segments A→B and B→C.
        Path nextPath = paths[i + 1];
        RouteSegment segment = new RouteSegment();
        segment.startStop = path;
        segment.route = path;
        segment.endStop = nextPath;
        segments.add(segment);
      }
    }

    // fill up prev and next pointer
    for (int i = 1; i < segments.size(); ++i) {
      ((Segment) segments.get(i)).previous = (Segment) segments.get(i - 1);
    }

    for (int i = 0; i + 1 < segments.size(); ++i) {
      ((Segment) segments.get(i)).next = (Segment) segments.get(i + 1);
    }

    return segments;
  }
}
