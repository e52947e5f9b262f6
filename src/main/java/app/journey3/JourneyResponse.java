package app.journey3;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourney;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;

/**
 * JourneyResponse.java
 *
 * CMS response carrying {@link HistoricalJourney} data.
 *
 */

public class JourneyResponse extends LSCMSBaseResponse<HistoricalJourney>{

}
