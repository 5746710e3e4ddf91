/*
 * Paging request body: the page size plus the cursor given to the constructor as nextId.
 */
package com.pribevan.xsb_mine.request;

public class MinePageRequest {
    public int size;
    /**
     * 上一页最后一条的 sort_number，第一页为 null
     */
    public Long start;

    public MinePageRequest(int pageSize, Long nextId) {
        size = pageSize;
        start = nextId;
    }
}
