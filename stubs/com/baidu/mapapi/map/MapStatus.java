// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** What a map shows: its centre point (null until one is set). */
public class MapStatus {

    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }

    /** Builds a status starting from another one. */
    public static class Builder {
        private LatLng target;

        public Builder(MapStatus from) {
            if (from != null) {
                target = from.target;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target);
        }
    }
}
