/*
 * build reads consecutive pairs of paths in three separate passes: one for route codes, one for
 * interchange IDs and one for transfer labels. Each pass adds to its own list. fillBundle then
 * writes those lists under "route", "interchange" and "special", together with the origin and
 * destination coordinates. build must run before fillBundle, because origin and destination are
 * only set there. The lists are created once in the constructor and never cleared, so a second
 * build appends to the first build's results.
 */
package app.trip.history;

import android.os.Bundle;

import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects route codes, interchange IDs and transfer labels from a list of CyraNiaPath, then
 * writes them into a Bundle.
 */
public class RouteSummaryBuilder {
  private HRStation origin, destination;
  /**
   * Raw lists holding only strings, so fillBundle can pass them to putStringArrayList.
   */
  private ArrayList routeCodes, interchangeIds, specialCodes;

  /**
   * Normalizes both IDs, skips pairs that collapse to the same stop, and orders the IDs
   * numerically so direction does not matter. For example, alias "TKL" with IDs "45" and "3"
   * becomes "40" and "3", giving "tko_3_40". IDs "888" and "45" give "s_40_888" first and then the
   * line code. Integer.valueOf throws NumberFormatException for non-numeric IDs.
   */
  private void addRouteCode(String line, String firstId, String secondId) {
    firstId = normalizeStopId(firstId);
    secondId = normalizeStopId(secondId);

    // For example, "44" and "39" both normalize to "39", so that pair adds nothing.
    if (firstId.equals(secondId)) {
      return;
    }

    String firstIdStr = "" + Math.min(Integer.valueOf(firstId), Integer.valueOf(secondId));
    String secondIdStr = "" + Math.max(Integer.valueOf(firstId), Integer.valueOf(secondId));
    String lineStr = normalizeLineAlias(line);

    if (firstIdStr.equals("40") && secondIdStr.equals("888")) {
      routeCodes.add("s_40_888");
    }

    if (firstIdStr.equals("111") && secondIdStr.equals("888")) {
      routeCodes.add("s_111_888");
    }

    if (firstIdStr.equals("1") && secondIdStr.equals("39")) {
      routeCodes.add("s_1_39");
    }

    if (firstIdStr.equals("3") && secondIdStr.equals("80")) {
      routeCodes.add("s_3_80");
    }

    routeCodes.add(String.format("%s_%s_%s", lineStr, firstIdStr, secondIdStr));
  }

  /**
   * Lowercases the alias and rewrites six specific aliases. Any other alias comes back only
   * lowercased.
   */
  private String normalizeLineAlias(String line) {
    String result = line.toLowerCase();

    if (result.equalsIgnoreCase("eal")) {
      result = "erl";
    } else if (result.equalsIgnoreCase("drl")) {
      result = "dis";
    } else if (result.equalsIgnoreCase("mol")) {
      result = "mos";
    } else if (result.equalsIgnoreCase("tkl")) {
      result = "tko";
    } else if (result.equalsIgnoreCase("isl")) {
      result = "isd";
    } else if (result.equalsIgnoreCase("ael")) {
      result = "air";
    }

    return result;
  }

  /**
   * Maps "42", "44" and "45" onto other IDs so those stops compare equal to their partners. A null
   * id throws at the switch.
   */
  private String normalizeStopId(String id) {
    String result = id;
    switch (id) {
      case "42":
        result = "46";
        break;
      case "44":
        result = "39";
        break;
      case "45":
        result = "40";
        break;
      default:
        break;
    }

    return result;
  }

  /**
   * Picks a label for the pair at dataIdx using the raw, unnormalized IDs. In a two-path route the
   * label names the link in either direction. In longer routes the first pair gets a GetOn label
   * and the last pair, at dataSize - 2, gets a GetOff label. Middle pairs and unmatched IDs give
   * "".
   */
  private String getTransferLabel(int dataIdx, int dataSize, CyraNiaPath data, CyraNiaPath data2) {
    String result = "";
    String id = data.getID();
    String id2 = data2.getID();

    // The first-pair and last-pair blocks never both match one index, since dataIdx 0 equals
    // dataSize - 2 only when dataSize is 2, which they exclude.
    if (!(dataSize == 2)) {
      if (dataIdx == 0) {
        if (id.equals("80") && id2.equals("3")) {
          result = "GetOnTST";
        } else if (id.equals("3") && id2.equals("80")) {
          result = "GetOnETS";
        } else if (((id.equals("44")) || (id.equals("39"))) && id2.equals("1")) {
          result = "GetOnCEN";
        } else if (id.equals("1") && ((id2.equals("44")) || (id2.equals("39")))) {
          result = "GetOnHOK";
        } else if (id.equals("888") && ((id2.equals("45")) || (id2.equals("40")))) {
          result = "GetOnKOW";
        } else if (id.equals("888") && (id2.equals("111"))) {
          result = "GetOnAUS";
        } else if (((id.equals("45")) || (id.equals("40")) || (id.equals("111"))) && (id2.equals("888"))) {
          result = "GetOnWEK";
        }
      }
    }

    // Direction is ignored here: "80" then "3" and "3" then "80" both give "ESTspTST".
    if (dataSize == 2) {
      if (id.equals("80") && id2.equals("3")) {
        result = "ESTspTST";
      } else if (id.equals("3") && id2.equals("80")) {
        result = "ESTspTST";
      } else if (((id.equals("44")) || (id.equals("39"))) && id2.equals("1")) {
        result = "HOKspCEN";
      } else if (id.equals("1") && ((id2.equals("44")) || (id2.equals("39")))) {
        result = "HOKspCEN";
      } else if (((id.equals("45")) || (id.equals("40"))) && id2.equals("888")) {
        result = "WEKspKOW";
      } else if ((id.equals("888")) && ((id2.equals("45")) || (id2.equals("40")))) {
        result = "WEKspKOW";
      } else if ((id.equals("111")) && (id2.equals("888"))) {
        result = "WEKspAUS";
      } else if ((id.equals("888")) && (id2.equals("111"))) {
        result = "WEKspAUS";
      }
    }

    // GetOff labels can differ from the GetOn label for the same pair; for example, "80" then "3"
    // gives GetOnTST at the start but GetOffETS at the end.
    if (!(dataSize == 2)) {
      if (dataIdx == dataSize - 2) {
        if (id.equals("80") && id2.equals("3")) {
          result = "GetOffETS";
        } else if (id.equals("3") && id2.equals("80")) {
          result = "GetOffTST";
        } else if (((id.equals("44")) || (id.equals("39"))) && id2.equals("1")) {
          result = "GetOffHOK";
        } else if (id.equals("1") && ((id2.equals("44")) || (id2.equals("39")))) {
          result = "GetOffCEN";
        } else if ((id.equals("111")) && (id2.equals("888"))) {
          result = "GetOffAUS";
        } else if (((id.equals("40")) || (id.equals("45"))) && (id2.equals("888"))) {
          result = "GetOffKOW";
        } else if ((id.equals("888")) && (id2.equals("45") || id2.equals("40") || id2.equals("111"))) {
          result = "GetOffWEK";
        } else if ((((id.equals("39")) || (id.equals("44"))) && id2.equals("1"))
                || ((id2.equals("39") || id2.equals("44")) && id.equals("1"))) {
          result = "HOKspCEN";
        } else if ((id.equals("80") && id2.equals("3"))
                || (id2.equals("80") && id.equals("3"))) {
          result = "ESTspTST";
        }
      }
    }

    return result;
  }

  public RouteSummaryBuilder() {
    routeCodes = new ArrayList();
    interchangeIds = new ArrayList();
    specialCodes = new ArrayList();
  }

  public void build(HRStation origin, HRStation destination, HRStationsResponse stations, List routePaths) {
    this.origin = origin;
    this.destination = destination;

    // add routes
    for (int i = 0; i < routePaths.size() - 1; ++i) {
      CyraNiaPath path = (CyraNiaPath) routePaths.get(i);
      CyraNiaPath path2 = (CyraNiaPath) routePaths.get(i + 1);

      // normal same line
      if (path.getLineID().equals(path2.getLineID())
              // interchange line
              || path2.getLinkType().equals("INTERCHANGE")) {
        // The code uses the first path's line alias, even for an interchange pair where path2 is
        // on another line.
        addRouteCode(stations.getLineByID(path.getLineID()).getAlias(), path.getID(), path2.getID());
      }

      // On the last pair a WALKINTERCHANGE link also adds a code. If that pair already matched
      // above, the same code is added twice.
      if (i == routePaths.size() - 2) {
        // walking at very last station to go out
        if (path.getLinkType().equals("WALKINTERCHANGE")) {
          addRouteCode(stations.getLineByID(path.getLineID()).getAlias(), path.getID(), path2.getID());
        }
      }
    }

    // add interchange
    for (int i = 1; i < routePaths.size() - 1; ++i) {
      CyraNiaPath path = (CyraNiaPath) routePaths.get(i);
      CyraNiaPath path2 = (CyraNiaPath) routePaths.get(i + 1);

      if (path.getLinkType().equals("INTERCHANGE")) {
        interchangeIds.add(path.getID());
      }

      if (path.getLinkType().equals("WALKINTERCHANGE")) {
        interchangeIds.add(path.getID());
        interchangeIds.add(path2.getID());
      }
    }

    // add special code
    int i = 0;
    // The index is kept by hand beside the for-each. The last path has no successor and is
    // skipped, and empty labels are dropped.
    for (CyraNiaPath path : (List<CyraNiaPath>) routePaths) {
      if (i < routePaths.size() - 1) {
        String code = getTransferLabel(i, routePaths.size(), path, (CyraNiaPath) routePaths.get(i + 1));

        if (!code.isEmpty()) {
          specialCodes.add(code);
        }
      }

      ++i;
    }
  }

  /**
   * Throws if build has not run, because origin and destination are still null. The lists are put
   * in as they are, not copied here.
   */
  public Bundle fillBundle(Bundle bundle) {
    bundle.putDouble("oLat", origin.getLatitude());
    bundle.putDouble("oLng", origin.getLongitude());
    bundle.putDouble("dLat", destination.getLatitude());
    bundle.putDouble("dLng", destination.getLongitude());

    bundle.putStringArrayList("route", routeCodes);
    bundle.putStringArrayList("interchange", interchangeIds);
    bundle.putStringArrayList("special", specialCodes);

    return bundle;
  }
}
