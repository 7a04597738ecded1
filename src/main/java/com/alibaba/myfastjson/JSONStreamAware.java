package com.alibaba.myfastjson;

import java.io.IOException;

/**
 * A tag used to mark self-streaming via additional ways than JSONAware
 */
public interface JSONStreamAware {
    /**
     * Writes this object's JSON straight to out; any IOException from out propagates to the
     * caller.
     */
    void writeJSONString(Appendable out) throws IOException;
}
