// Stand-in for the ADX SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.lannevel.adx.sdk.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdSetting {

    private final Data data;

    private AdSetting(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static AdSetting parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            return new AdSetting(parseData(root.optJSONObject("data")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Data parseData(JSONObject json) {
        List<Data.As> list = new ArrayList<Data.As>();
        JSONArray array = json == null ? null : json.optJSONArray("as");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new Data.As(item.optString("id"), parseWf(item.optJSONObject("wf"))));
                }
            }
        }
        return new Data(list);
    }

    private static Data.As.Wf parseWf(JSONObject json) {
        List<Data.As.Wf.So> list = new ArrayList<Data.As.Wf.So>();
        JSONArray array = json == null ? null : json.optJSONArray("so");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new Data.As.Wf.So(item.optString("id"), item.optString("si"), item.optInt("pos"),
                            item.optLong("vt"), item.optString("cpm")));
                }
            }
        }
        return new Data.As.Wf(list);
    }

    public static class Data {

        private final List<As> as;

        private Data(List<As> as) {
            this.as = as;
        }

        public List<As> getAs() {
            return as;
        }

        public static class As {

            private final String id;
            private final Wf wf;

            private As(String id, Wf wf) {
                this.id = id;
                this.wf = wf;
            }

            public String getId() {
                return id;
            }

            public Wf getWf() {
                return wf;
            }

            public static class Wf {

                private final List<So> so;

                private Wf(List<So> so) {
                    this.so = so;
                }

                public List<So> getSo() {
                    return so;
                }

                public static class So {

                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    private So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
