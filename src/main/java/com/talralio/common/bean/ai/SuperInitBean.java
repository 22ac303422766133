/*
 * Read-only result holding three lists. Nodes carry id, title and num; sources carry title and an
 * int group; worngs carry title and num. Each list and every nested item has getters only, so all
 * values come from whatever filled the object.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class SuperInitBean {

    private List<NodesBean> nodes;
    private List<SourcesBean> sources;
    /**
     * Each of the three lists may be null when nothing filled it, so callers must check before
     * iterating.
     */
    private List<WorngsBean> worngs;

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public List<WorngsBean> getWorngs() {
        return worngs;
    }

    public static class NodesBean {

        private int id;
        private String title;
        private int num;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }
    }

    public static class SourcesBean {

        private String title;
        /**
         * An int key, not a nested collection, 0 when unset.
         */
        private int group;

        public String getTitle() {
            return title;
        }

        public int getGroup() {
            return group;
        }
    }

    public static class WorngsBean {

        private String title;
        private int num;

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }
    }
}
