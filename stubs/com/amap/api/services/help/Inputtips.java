// Stand-in for AMap's Inputtips, an outside suggestion service: suggests the places of PoiData whose
// name holds the keyword (in the query's city, if one is given), in data order. The list reaches the
// listener on the main thread with code 1000, or null with code 1900 when the place data can't be read.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int SUCCESS = 1000;
    private static final int UNKNOWN_ERROR = 1900;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int code = SUCCESS;
        try {
            for (PoiData place : PoiData.load()) {
                if (PoiData.contains(query.keyword, place.name) && PoiData.contains(query.city, place.city, place.district)) {
                    tips.add(new Tip(place.name, place.district, new LatLonPoint(place.lat, place.lng)));
                }
            }
        } catch (IOException e) {
            tips = null;
            code = UNKNOWN_ERROR;
        }
        final List<Tip> result = tips;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(result, resultCode);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
