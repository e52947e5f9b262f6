package alighting;

import alighting2.AlightingMessages;

/**
 * The route page's names for the alighting-reminder texts, each one of the templates of
 * {@link AlightingMessages} (stored message document, built-in copy as fallback).
 */
public final class AlightingMessageHelper {

    private AlightingMessageHelper() {
    }

    /** Ordinary start: go to the line's platform at the first station. */
    public static String getStartMessage(boolean english, int stationId, String platformId, String line) {
        return AlightingMessages.getGoToStationLinePlatformMessage(english, stationId, platformId, line);
    }

    /** Start at a station joined on foot to the next one: follow the signs there. */
    public static String getWalkingCaseStartMessage(boolean english, int stationId, String platformId, String line) {
        return AlightingMessages.getFollowSignsMessage(english, stationId, platformId, line);
    }

    /** Start at a station where trains of one platform go two ways: make sure of the platform. */
    public static String getSpecialCaseStartMessage(boolean english, int stationId, String platformId) {
        return AlightingMessages.getMakeSurePlatformMessage(english, platformId);
    }

    public static String getRacecourseStartMessage(boolean english, String platformId) {
        return AlightingMessages.getRaceDayPlatformMessage(english, platformId);
    }

    public static String getToRacecourseStartMessage(boolean english, int stationId, String platformId) {
        return AlightingMessages.getRaceDayTrainMessage(english, stationId, platformId);
    }

    public static String getSamePlatformStartMessage(boolean english, int stationId, String platformId, String line) {
        return AlightingMessages.getPleaseGoToMessage(english, stationId, platformId, line);
    }

    public static String getArriveDestinationMessage(boolean english) {
        return AlightingMessages.getDestinationReachedMessage(english);
    }

    public static String getWrongWayMessage(boolean english) {
        return AlightingMessages.getOffRouteMessage(english);
    }

    /** The standing text while the reminder runs with nothing new to say. */
    public static String getAlertMessage(boolean english) {
        return AlightingMessages.getDestinationCheckMessage(english);
    }
}
