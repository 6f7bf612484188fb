// Stand-in for the Baidu Map SDK coordinate-type enum.
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL here; the SDK enum also has GCJ02.
     */
    BD09LL
}
