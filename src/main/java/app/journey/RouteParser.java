/*
 * Turns an ordered array of route paths into a list of walk and ride segments, then links each
 * segment to its neighbours through prev and next. A walk segment can end on the following path,
 * which is then consumed. A ride segment spans a path and the next one with the same stop type;
 * that next path is not consumed, so it can also begin the following segment. Walk segments
 * without their own stops fall back on the adjoining ride segments' stops.
 */
package app.journey;

import com.cp.mtrapi.response.CompleteRoutesResponse;

import java.util.ArrayList;

import utilV2.LogUtil2;

public class RouteParser {
    /**
     * An empty array yields an empty list; a null array, or a path with a null routeType or
     * stopType, throws.
     */
    public static ArrayList<Segment> buildSegments(CompleteRoutesResponse.Path[] paths) {
        ArrayList<Segment> segments = new ArrayList<Segment>();
        for(int i = 0; i < paths.length; i++) {
            CompleteRoutesResponse.Path currentPath = paths[i];
            int nextIndex = i + 1;
            boolean hasNextPath = nextIndex < paths.length;
            if(currentPath.routeType.equals("WALK")) {
                WalkSegment walkSegment = new WalkSegment();
                // The first path starts its walk whatever its stop type; later walks get a start
                // stop only from a POI path.
                if(currentPath.stopType.equals("POI") || i == 0)     walkSegment.startStop = currentPath;
                walkSegment.route = currentPath;
                if(hasNextPath) {
                    CompleteRoutesResponse.Path nextPath = paths[nextIndex];
                    if(nextPath.stopType.equals("POI") || nextPath.routeType.equals("END")) {
                        walkSegment.endStop = nextPath;
                        // consume the next path as this segment's end
                        i++;
                    }
                }
                segments.add(walkSegment);
            }
            else {
                // A final non-walk path has no following stop to end a ride, so it yields no
                // segment.
                if(i == paths.length - 1)   break;
                // Example: stop types STATION then STATION give a ride from paths[i] to
                // paths[i+1]; STATION then POI give nothing but a debug log.
                if(currentPath.stopType.equals(paths[nextIndex].stopType)) {
                    CompleteRoutesResponse.Path nextPath = paths[nextIndex];
                    RideSegment rideSegment = new RideSegment();
                    rideSegment.startStop = currentPath;
                    rideSegment.route = currentPath;
                    rideSegment.endStop = nextPath;
                    segments.add(rideSegment);
                }
                else {
                    LogUtil2.logDebug("CompleteRouteParser", "Segment skipped!");
                }
            }
        }
        // build order chain
        for(int i = 1; i < segments.size(); i++) {
            Segment currentObject = segments.get(i);
            Segment prevObject = segments.get(i-1);
            currentObject.prev = prevObject;
        }
        for(int i = 0; i < segments.size() - 1; i++) {
            Segment currentObject = segments.get(i);
            Segment nextObject = segments.get(i+1);
            currentObject.next = nextObject;
        }
        return segments;
    }

    public static class Segment {
        public Segment prev;
        public Segment next;
    }

    public static class RideSegment extends Segment {
        public CompleteRoutesResponse.PathStop startStop;
        public CompleteRoutesResponse.PathRoute route;
        public CompleteRoutesResponse.PathStop endStop;
    }

    public static class WalkSegment extends Segment {
        public CompleteRoutesResponse.PathStop startStop;
        public CompleteRoutesResponse.PathRoute route;

        public CompleteRoutesResponse.PathStop endStop;

        /**
         * Falls back to the start stop of a directly following ride segment, and to null if there
         * is none.
         */
        public CompleteRoutesResponse.PathStop getEndStop() {
            if(endStop != null) return endStop;
            if(next instanceof RideSegment) {
                RideSegment nextRide = (RideSegment) next;
                if(nextRide.startStop != null)  return nextRide.startStop;
            }
            return null;
        }
        /**
         * Mirror of getEndStop, using the end stop of a directly preceding ride segment.
         */
        public CompleteRoutesResponse.PathStop getStartStop() {
            if(startStop != null)   return startStop;
            if(prev instanceof RideSegment) {
                RideSegment prevRide = (RideSegment) prev;
                if(prevRide.endStop != null)    return prevRide.endStop;
            }
            return null;
        }
    }

}
