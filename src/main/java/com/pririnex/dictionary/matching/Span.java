package com.pririnex.dictionary.matching;

/**
 * One stroke reduced to its start and end point on the 0..255 grid.
 */
public class Span {
  /**
   * Where a point lies on the grid cut into 3x3 cells.
   */
  public enum PitchPattern {
    TOP_LEFT(0, 0), TOP(1, 0), TOP_RIGHT(2, 0),
    LEFT(0, 1), MIDDLE(1, 1), RIGHT(2, 1),
    BOTTOM_LEFT(0, 2), BOTTOM(1, 2), BOTTOM_RIGHT(2, 2);

    private final int column, row;

    PitchPattern(int column, int row) {
      this.column = column;
      this.row = row;
    }

    public static PitchPattern of(int x, int y) {
      return values()[((y*3) >> 8)*3 + ((x*3) >> 8)];
    }

    /** Cells that touch, corners included, are similar. */
    public boolean isSimilar(PitchPattern other) {
      return Math.abs(column - other.column) <= 1 && Math.abs(row - other.row) <= 1;
    }
  }

  /**
   * The direction from one point to another in eighths of a turn (y grows downwards), or NONE when
   * the points nearly meet.
   */
  public enum AccentPattern {
    E, SE, S, SW, W, NW, N, NE, NONE;

    // Shorter moves than this (a tenth of the grid) have no reliable direction.
    private static final int MIN_LENGTH = 26;

    public static AccentPattern of(int fromX, int fromY, int toX, int toY) {
      int dx = toX - fromX, dy = toY - fromY;
      if(dx*dx + dy*dy < MIN_LENGTH*MIN_LENGTH)
        return NONE;
      return values()[(int) (Math.round(Math.atan2(dy, dx) / (Math.PI/4)) + 8) % 8];
    }

    /** Neighbouring directions are similar; NONE is similar to any direction. */
    public boolean isSimilar(AccentPattern other) {
      if(this == NONE || other == NONE)
        return true;
      int d = Math.abs(ordinal() - other.ordinal());
      return d == 1 || d == 7;
    }
  }

  private final int startX, startY, endX, endY;

  public Span(int startX, int startY, int endX, int endY) {
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
  }

  public int getStartX() {
    return startX;
  }

  public int getStartY() {
    return startY;
  }

  public int getEndX() {
    return endX;
  }

  public int getEndY() {
    return endY;
  }
}
