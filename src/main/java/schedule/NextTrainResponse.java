package schedule;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One heavy rail station's next trains from the schedule service: a status (1 when the service
 * answered normally), the server's times and the trains in arrival order.
 */
public class NextTrainResponse implements Serializable {
    public int status;
    public String curr_time;
    public String sys_time;
    public String timestamp;
    public List<LSNextTrainHRApiResponse.HeavyRailData> nextTrains;

    public int getStatus() {
        return status;
    }

    public String getCurrTime() {
        return curr_time;
    }

    public String getSystemTime() {
        return sys_time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<LSNextTrainHRApiResponse.HeavyRailData> getNextTrains() {
        return nextTrains;
    }
}
