import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas implements GameData {
  public Sprite[] sprites;
  public static int currentShot;

  public Sprite3[] uiSprites = new Sprite3[11];

  public int ballSpeed;
  public int ballSpin;

  public static int bowlerType = 0;

  public static int level = 0;

  public static int[] ballSpeeds = new int[8];

  public static int[] clipboardFielding = new int[11];
  public static byte[] ballFlags = new byte[3];
  public static int targetCol = 0;
  public static int currentRange = -1;

  public int batsmanY = 120;
  public int bowlerY = 260;

  /**
   * One row per fielder: columns 0 and 1 hold the position in fixed point with 12 fraction bits,
   * and column 2 holds a state code that drawFielders checks for 4.
   */
  public int[][] activeBallTable = new int[11][12];
  /**
   * Set on every drawFielders call, to 9 when phase is -1 and to 11 otherwise, so it never exceeds
   * the 11 rows of activeBallTable and uiSprites.
   */
  public int fielderCount = 9;

  /**
   * drawFielders uses this static offset pair, while drawStarburst subtracts the instance fields
   * cameraX and cameraY.
   */
  public static int cameraOffsetX = 0;
  public static int cameraOffsetY = 0;

  private byte phase = 4;

  public int cameraX;
  public int cameraY = 0;

  public int ballTimerTick = 0;

  public int ballSpeedIndex;

  private int ballLength2 = 0;
  private int height = 0;

  /**
   * Draws two white dotted ellipses: a fixed outer one and an inner one whose
   * radii follow ballLength2 and height.
   */
  public void drawStarburst(Graphics graphics) {
    // One 2x2 dot for the outer ellipse and one 4x4 dot for the inner ellipse per value of i1,
    // from 0 to 359.
    for (int i1 = 0; i1 < 360; i1++) {
      graphics.setColor(255, 255, 255);
      graphics.fillRect(120 + getCos(640, i1) - cameraX, 200 + getSin(640, i1) - cameraY, 2, 2);
      // The inner ellipse uses half of ballLength2 and half of height as radii, and its centre
      // sits 40 pixels above the outer one, at (120, 160) before the camera shift.
      graphics.fillRect(120 + getCos(ballLength2 >> 1, i1) - cameraX, 200 - 40 + getSin(height >> 1, i1) - cameraY, 4, 4);
    }
  }

  /**
   * Draws position markers for the batsman and bowler on the field UI.
   */
  public void drawMarkers(Graphics graphics) {
    sprites[21].draw(graphics, 24, 28, 154, 2);

    graphics.setColor(0, 255, 0);
    // Field coordinates are divided by 3 to fit the panel: the default batsmanY of 120 lands at y
    // = 130, and bowlerY 260 lands at 90 + 86 = 176.
    graphics.fillRect(28, 90 + (this.batsmanY / 3), 3, 3);

    graphics.setColor(0, 255, 0);
    graphics.fillRect(25, 90 + (this.bowlerY / 3), 3, 3);
  }

  /**
   * Moves fielders in state 4 by their sprite's step, places every fielder
   * sprite relative to the camera and paints it.
   */
  public void drawFielders(Graphics graphics) {
    fielderCount = 9;
    if (this.phase != -1) {
      fielderCount = 11;
    }

    for (int i1 = 0; i1 < fielderCount; i1++) {
      // Columns 3 and 4 are read but not used below.
      int i2 = this.activeBallTable[i1][2];
      int i3 = this.activeBallTable[i1][3];
      int i4 = this.activeBallTable[i1][4];
      // Only fielders in state 4 advance, by their sprite's per-frame step, which is added in the
      // same fixed-point units as the stored position.
      if (i2 == 4) {
        this.activeBallTable[i1][0] = this.activeBallTable[i1][0] + uiSprites[i1].getStepX();
        this.activeBallTable[i1][1] = this.activeBallTable[i1][1] + uiSprites[i1].getStepY();
      }
      // Shifting right by 12 turns fixed point into pixels, so 491520 >> 12 = 120, before the
      // camera offset is removed.
      uiSprites[i1].setX((this.activeBallTable[i1][0] >> 12) - cameraOffsetX);
      uiSprites[i1].setY((this.activeBallTable[i1][1] >> 12) - cameraOffsetY);
      uiSprites[i1].paint(graphics);
    }
  }

  /**
   * Draws the timing meter: its frame, the filled progress bar, the sweet spot
   * and the coloured timing marks.
   */
  public void drawMeter(Graphics graphics) {
    // The x of the meter's sweet spot, which is the same 116 that judgeTiming centres its marks
    // on.
    int i1 = 116;
    graphics.setColor(0);
    BaseCanvas.drawPanel(graphics, 60, 36, 120, 10);
    graphics.setColor(65280);
    // The bar starts at x = 61 and is ballTimerTick wide, so its right edge is the x position that
    // judgeTiming grades.
    graphics.fillRect(61, 38, this.ballTimerTick, 6);

    graphics.setColor(16776960);
    graphics.fillRect(i1, 38, 5, 5);
    graphics.setColor(16777215);
    // The marks are read from GameData.timingMarks, so they show whatever values the last
    // judgeTiming call stored.
    graphics.fillRect(GameData.timingMarks[0][0], 40, 2, 2);

    graphics.setColor(16711680);
    graphics.fillRect(GameData.timingMarks[1][0], 40, 2, 2);
    graphics.setColor(16711680);
    graphics.fillRect(GameData.timingMarks[1][1], 40, 2, 2);

    graphics.setColor(255);
    graphics.fillRect(GameData.timingMarks[2][0], 40, 2, 2);
    graphics.setColor(255);
    graphics.fillRect(GameData.timingMarks[2][1], 40, 2, 2);

    graphics.setColor(65535);
    graphics.fillRect(GameData.timingMarks[3][0], 40, 2, 2);
    graphics.setColor(65535);
    graphics.fillRect(GameData.timingMarks[3][1], 40, 2, 2);
  }

  /**
   * Determines the timing of the player's bat swing relative to the ball.
   * Computes the timing marks from the level and ball speed, grades where the
   * meter stopped, shows the grade and stores it in currentRange.
   */
  public void judgeTiming() {
    // The half-width of each band grows with the level's base width and with ballSpeedIndex.
    int i1 = GameData.timingWidths[level][0] + ballSpeedIndex;
    int i2 = 116;
    int i3 = 61 + this.ballTimerTick;
    // The perfect centre moves left from 116 by a multiple of the band width that depends on the
    // current shot. For example, with i1 = 4 and an offset of 2, the centre is 108, and the band
    // edges are 104/112, 100/116 and 96/120.
    GameData.timingMarks[0][0] = i2 - GameData.shotMarkOffsets[currentShot] * i1;
    GameData.timingMarks[1][0] = GameData.timingMarks[0][0] - i1;
    GameData.timingMarks[1][1] = GameData.timingMarks[0][0] + i1;
    GameData.timingMarks[2][0] = GameData.timingMarks[0][0] - i1 * 2;
    GameData.timingMarks[2][1] = GameData.timingMarks[0][0] + i1 * 2;
    GameData.timingMarks[3][0] = GameData.timingMarks[0][0] - i1 * 3;
    GameData.timingMarks[3][1] = GameData.timingMarks[0][0] + i1 * 3;
    // In that example, ballTimerTick 45 gives i3 = 106, which falls in (104, 112] and grades
    // PERFECT. A stop at or left of timingMarks[3][0] matches no branch, so currentRange keeps its
    // previous value.
    if (i3 > GameData.timingMarks[3][0] && i3 <= GameData.timingMarks[2][0]) {
      showMessage("VERY_EARLY");
      currentRange = 0;
    } else if (i3 > GameData.timingMarks[2][0] && i3 <= GameData.timingMarks[1][0]) {
      showMessage("EARLY_NICK");
      currentRange = 1;
    } else if (i3 > GameData.timingMarks[1][0] && i3 <= GameData.timingMarks[1][1]) {
      showMessage("PERFECT");
      currentRange = 2;
    } else if (i3 > GameData.timingMarks[1][1] && i3 <= GameData.timingMarks[2][1]) {
      showMessage("LATE_NICK");
      currentRange = 3;
    } else if (i3 > GameData.timingMarks[2][0] && i3 <= GameData.timingMarks[3][1]) {
      showMessage("VERY_LATE");
      currentRange = 4;
    } else if (i3 > GameData.timingMarks[3][1]) {
      showMessage("VERY_LATE $$$$$$");
      currentRange = 4;
    }
  }

  /**
   * Selects an appropriate fielder to pick up or handle the ball based on its attributes.
   * Uses the bowler type, ball speed, spin, ball flags and target column.
   */
  public int chooseFielder() {
    // Stays 0 when no branch matches, which includes any bowlerType other than 0, 1 or 2.
    int i1 = 0;
    // Each bowler type reads its own ballSpeed range and returns fielder indices from that range:
    // type 0 uses speeds 0–2 and fielders 0–2, type 1 uses 6–8 and 6–8, and type 2 uses 3–5 and
    // 3–5.
    switch (bowlerType) {
      case 0:
        if (ballSpeed == 2) {
          // A ballFlags[2] value other than 0 or 1 picks the next fielder up.
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 1;
          } else {
            i1 = 0;
          }
        }
        if (ballSpeed == 1) {
          if (ballFlags[2] == 1) {
            i1 = 0;
          } else if (ballFlags[2] == 0) {
            i1 = 1;
          } else {
            i1 = 2;
          }
        }
        if (ballSpeed == 0) {
          if (ballFlags[2] != 0 && ballFlags[2] != 1) {
            i1 = 2;
          } else {
            i1 = 1;
          }
          showMessage("  POOR_PACE_BALL  >>>>>> ");
        }
        break;
      case 1:
        // For the top speed with a matching spin, targetCol 1, or a spin that agrees with column 0
        // or column 2, picks fielder 6. Every other case picks 7.
        if (ballSpeed == 8 && (ballSpin == 6 || ballSpin == 8)) {
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 7;
          } else if (targetCol == 1) {
            i1 = 6;
          } else if (targetCol == 0 && ballSpin == 6) {
            i1 = 6;
          } else if (targetCol == 2 && ballSpin == 8) {
            i1 = 6;
          } else {
            i1 = 7;
          }
        } else if (ballSpeed == 8) {
          i1 = 7;
        }
        // These checks are separate ifs rather than else-ifs, but ballSpeed can match only one of
        // them, so at most one assignment applies.
        if (ballSpeed == 7) {
          if (ballFlags[2] == 1) {
            i1 = 6;
          } else {
            i1 = 7;
          }
        }
        if (ballSpeed == 6) {
          i1 = 8;
        }
        break;
      case 2:
        if (ballSpeed == 5 && (ballSpin == 3 || ballSpin == 5)) {
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 4;
          } else if (targetCol == 1) {
            i1 = 3;
          } else if (targetCol == 0 && ballSpin == 3) {
            i1 = 3;
          } else if (targetCol == 2 && ballSpin == 5) {
            i1 = 3;
          } else {
            i1 = 4;
          }
        } else if (ballSpeed == 5) {
          i1 = 4;
        }
        if (ballSpeed == 4) {
          if (ballFlags[2] == 1) {
            i1 = 3;
          } else {
            i1 = 4;
          }
        }
        if (ballSpeed == 3) {
          if (ballFlags[2] == 1) {
            i1 = 4;
          } else {
            i1 = 5;
          }
        }
        break;
      default:
        break;
    }
    return i1;
  }

}
