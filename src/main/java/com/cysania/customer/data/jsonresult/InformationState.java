/*
 * Holds two 0/1 flags, collected and thumbed, along with a collected count and a thumb count.
 */
package com.cysania.customer.data.jsonresult;

public class InformationState {
    private int isCollected;// 是否已收藏 1 表示已收藏 0表示未收藏
    private int isThumb;// 是否已点赞 1 表示已点赞 0表示未点赞
    /**
     * As primitive ints, all four fields default to 0, so an unset flag reads as not collected or
     * not thumbed and an unset count reads as zero.
     */
    private int collectedCount;
    private int thumbCount;

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }
}
