// Stand-in for the maker's ADX SDK (outside code): the ad settings that the real SDK fetches from
// its server: for each ad slot, its waterfall of network entries.
package com.lannevel.adx.sdk.entity;

import java.util.List;

public class AdSetting {
    public final Data data;

    public AdSetting(Data data) {
        this.data = data;
    }

    public static class Data {
        public final List<As> as;

        public Data(List<As> as) {
            this.as = as;
        }

        /** One ad slot. */
        public static class As {
            public final String id;
            public final Wf wf;

            public As(String id, Wf wf) {
                this.id = id;
                this.wf = wf;
            }

            /** The slot's waterfall. */
            public static class Wf {
                public final List<So> so;

                public Wf(List<So> so) {
                    this.so = so;
                }

                /** One network entry: network id ("tt", "gdt", "ks"), unit id, place, valid ms, cpm. */
                public static class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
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
