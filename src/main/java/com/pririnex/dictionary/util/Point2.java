package com.pririnex.dictionary.util;

public class Point2 {
    public float xCoord;
    public float yCoord;

    public Point2(float x, float y) {
        this.yCoord = y;
        this.xCoord = x;
    }
}
