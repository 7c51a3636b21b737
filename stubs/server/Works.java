// Stand-in for the app's backend: the work on reported customers: viewings.
package server;

import java.util.List;

final class Works {

    /**
     * A viewing of a reported customer; isRepeat 1 for a second look; status its audit (0 waiting,
     * 1 valid, 2 invalid).
     */
    static class Inspect {
        long id;
        long reportId;
        long customerId;
        long brokerId;
        long storeId;
        int isRepeat;
        String remark;
        List<String> inspectPictures;
        double latitude;
        double longitude;
        String inspectTime;
        int status;
    }

    private Works() {
    }
}
