package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

import android.util.Log;

import com.cp.mtrapi.response.CompleteRoutesResponse;

import java.util.ArrayList;

/**
 * Turns the flat path list of a complete-routes response into linked segments. A WALK entry
 * becomes a WalkingSegment. Two consecutive entries with the same stopType become a
 * TwoStopPathSegment.
 */
public class CompleteRouteParser {
    private static final String TAG = "CompleteRouteParser";

    static public class PathSegment {
        public PathSegment previousSegment;
        public PathSegment nextSegment;
    }

    static public class WalkingSegment extends PathSegment {
        public CompleteRoutesResponse.PathStop  previousStop;   // point to this walking route starting point, this is used when this walking segment is the first route path of a journey or user select a POI or Exit as the starting point
        public CompleteRoutesResponse.PathRoute route;          // the walking path route information
        public CompleteRoutesResponse.PathStop  nextStop;       // point to this walking route ending point, this is used when this walking segment is the last route path of a journey or user select a POI or Exit as the ending point

        /**
         * Prefers the explicit start stop. Otherwise it falls back to the end stop of the
         * preceding ride. It returns null when there is no previous segment or it is another walk.
         */
        public CompleteRoutesResponse.PathStop getPreviousStop() {
            if (previousStop != null) {
                return previousStop;
            }
            if (previousSegment instanceof TwoStopPathSegment) {
                TwoStopPathSegment twoStopPathSegment = (TwoStopPathSegment) previousSegment;
                if (twoStopPathSegment.stop2 != null) {
                    return twoStopPathSegment.stop2;
                }
            }
            return null;
        }

        /**
         * Mirror of getPreviousStop: falls back to the start stop of the following ride.
         */
        public CompleteRoutesResponse.PathStop getNextStop() {
            if (nextStop != null) {
                return nextStop;
            }
            if (nextSegment instanceof TwoStopPathSegment) {
                TwoStopPathSegment twoStopPathSegment = (TwoStopPathSegment) nextSegment;
                if (twoStopPathSegment.stop1 != null) {
                    return twoStopPathSegment.stop1;
                }
            }
            return null;
        }
    }

    static public class TwoStopPathSegment extends PathSegment {
        public CompleteRoutesResponse.PathStop  stop1;      // the MTR rail, LRT or Bus route path starting stop
        public CompleteRoutesResponse.PathRoute route;      // the MTR rail, LRT or Bus route path
        public CompleteRoutesResponse.PathStop  stop2;      // the MTR rail, LRT or Bus route path ending stop
    }

    /**
     * paths must be non-null, and every entry needs non-null routeType and stopType because equals
     * is called on them. Empty input gives an empty list.
     */
    static public ArrayList<PathSegment> segmentPaths(CompleteRoutesResponse.Path[] paths) {
        ArrayList<PathSegment> segments = new ArrayList<>();

        for (int i = 0; i < paths.length; i++) {
            CompleteRoutesResponse.Path currentPath = paths[i];
            CompleteRoutesResponse.Path nextPath = null;
            if ((i + 1) < paths.length) {
                nextPath = paths[i + 1];
            }

            if (currentPath.routeType.equals("WALK")) {
                WalkingSegment walkingSegment = new WalkingSegment();
                // The walk starts at a POI or at the very beginning of the journey
                if (currentPath.stopType.equals("POI") || i==0) {
                    walkingSegment.previousStop = currentPath;
                }

                walkingSegment.route = currentPath;

                if (nextPath != null && (nextPath.stopType.equals("POI") || nextPath.routeType.equals("END"))) {
                    walkingSegment.nextStop = nextPath;
                    // Consumes the next entry as this walk's end stop so it is not processed again
                    // as its own segment.
                    i += 1;
                }
                segments.add(walkingSegment);
            } else {
                // A ride needs a following entry as its end stop, so a trailing non-walk entry
                // produces nothing.
                if (i == (paths.length-1)) {
                    // end of paths, (if nextPath is needed but not available), just break the loop
                    break;
                }

                // The end stop is not consumed here, so on the next pass it is checked again as
                // the possible start of another segment.
                if (paths[i].stopType.equals(paths[i + 1].stopType)) {
                    // by default, two consecutive Stops in CompleteRouteResponse are same type & then start + end stop of same MTR route/line
                    nextPath = paths[i + 1];

                    TwoStopPathSegment stopSegment = new TwoStopPathSegment();
                    stopSegment.stop1 = currentPath;
                    stopSegment.route = currentPath;
                    stopSegment.stop2 = nextPath;
                    segments.add(stopSegment);
                } else {
                    // Mismatched stop types: this entry yields no segment and the loop moves on to
                    // the next entry.
                    Log.e(TAG, "Segment skipped!");
                }
            }
        }

        // Link all the segments to each other (previous/next)
        for (int i = 1; i < segments.size(); i++) {
            // Linking happens after the list is complete, so skipped entries leave no gaps. The
            // first segment keeps a null previous and the last a null next.
            segments.get(i).previousSegment = segments.get(i - 1);
        }
        for (int i = 0; (i + 1) < segments.size(); i++) {
            segments.get(i).nextSegment = segments.get(i + 1);
        }

        return segments;
    }
}
