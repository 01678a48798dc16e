/*
 * Draws one frame of the match scene from the shared actionGrid table, where each row holds an
 * actor kind, a world position and a state, and advances per-actor sprite animations as it paints.
 * Positions are kept in world coordinates and turned into screen coordinates by subtracting
 * cameraX and cameraY. Several steps also change game state: the bowler's release frame puts the
 * ball into flight, finished animations reset actors or switch SCREEN, and the ball's height
 * offsets are changed frame by frame in the swingHistory and laneLimitsLow tables. updatePower
 * picks the delivery speed, and drawMessages shows short captions, each lasting a fixed number of
 * frames.
 */
import javax.microedition.lcdui.Graphics;

// Match screen: draws the on-field actors, the ball and its shadow, the debug guides,
// the power meter and the short on-screen messages.
public class CricketMatch extends BaseCanvas implements GameData {
   public GameController controller;
   /**
    * Receives the speed of each delivery in updatePower, in column 6 of its newest entry.
    */
   private static HawkEyeEngine assets;
   // Switches the debug drawing on
   public boolean isActive = false;
   /**
    * Set to 30 when a finished end-of-ball animation hands control to the next screen.
    */
   public static int SCREEN = 0;
   public static int ballsRemaining;
   public static int ballCount;
   private Sprite2[] actors;
   public Sprite3[][] buttons;
   public Sprite[] sprites;
   public static int currentShot;
   public int ballSpeed;
   /**
    * Per-row height offsets (by targetRow) used while the ball travels toward the batter;
    * arcIndexA walks along a row and stops at the last of its 10 cells.
    */
   public int[][] laneLimitsLow = new int[3][10];
   /**
    * Per-row height offsets for the ball, indexed by targetRow and aimIndex; the cell at aimIndex
    * is changed in place each frame to make the ball rise or fall.
    */
   public int[][] swingHistory = new int[3][10];
   public static int bowlerType = 0;
   public static int level = 0;
   public static int currentBowler = 0;
   /**
    * Rows are indexed by strikerIndex (and by fontHeight during replay); column 2 equal to 1
    * mirrors the batter's sprites and shifts them 10 pixels left, and column 9 sets the width of
    * the power bar.
    */
   public int[][] batterStats = new int[15][batStatCount];
   public int[][] bowlerStats = new int[15][bowlStatCount];
   public static byte gameMode = 0;
   public static int[][] scoreBoard = new int[15][3];
   public static int targetRow = 0;
   public static int extrasLegByes = 0;
   public static int currentRange = -1;
   public boolean ballBounce = false;
   public static int activeBowler = 0;
   public int batsmanX = 124;
   public int batsmanY = 120;
   public int bowlerX = 190;
   public int bowlerY = 260;
   public int ballLength = 0;
   /**
    * One row per bowlerType: columns 0 and 2 are two alternative x positions, chosen by the
    * striker's column 2, and column 1 is y.
    */
   public int[][] fieldPositions = new int[3][3];
   public boolean autoReplay = false;
   public boolean active = true;
   public int autoTargetX;
   public byte fontHeight;
   public boolean fiftyReached;
   public boolean fastMode;
   public boolean autoSave;
   public boolean isBowled2;
   public int cameraOffset;
   /**
    * Each row is {actor kind, world x, world y, state}; drawEntities reads row 3 as the ball's
    * state, row 2 as the kind-2 actor's position and row 4 as the state that is set to 2 at
    * release.
    */
   public int[][] actionGrid;
   /**
    * Passed to every advance call, so all actor animations step by the same amount per frame.
    */
   private int animStep2 = 0;
   public byte strikerIndex = 0;
   public int animState2 = 0;
   public boolean animDone;
   public boolean inputLocked = false;
   public boolean batsmanOut2 = false;
   public int stepCounter = 0;
   public static int animState = 0;
   public boolean isMoveNeeded;
   public boolean ballHit;
   public boolean ballMissed;
   private byte phase = 4;
   public boolean bouncedOnce;
   public boolean isFoul;
   public int ballX2;
   public int cameraX;
   public int cameraY = 0;
   public boolean isCurveBall;
   public int curveAmount = 0;
   public int homeCursorX = 120;
   public int homeCursorY = 136;
   public int firstBaseX = 148;
   public int firstBaseY = 136;
   public int gutterLeft = 114;
   public int gutterTop = 100;
   public int gutterRight = 126;
   public int gutterBottom = 100;
   /**
    * Initialised from the table row of whatever bowlerType is current when the object is built, so
    * a later change of bowlerType does not move the ball by itself.
    */
   public int ballX3 = GameData.BALL_START[CricketMatch.bowlerType][0];
   public int ballY2 = GameData.BALL_START[CricketMatch.bowlerType][1];
   /**
    * Field initialisers run in declaration order, so homeCursorX and homeCursorY are already set
    * when aimX, aimY and batterBaseY copy them (120 and 136).
    */
   public int aimX = homeCursorX;
   public int aimY = homeCursorY;
   public int batterBaseY = homeCursorY;
   public int batterOffsetY = 0;
   public int bowlingSpeed = 0;
   public int bounceCount = 0;
   private byte flightState = 0;
   public int powerLevel = 0;
   public int arcIndexA = 0;
   public int aimIndex = 0;
   /**
    * Starts at 3 and counts down to 0 while the ball is past batterBaseY, which gives the ball's
    * shadow offsets of 45, 30, 6 and then 0 pixels on successive frames.
    */
   public int soundRepeat = 3;
   public int playerTurn = 0;
   public int blinkTick = 0;
   public int ballSpeedIndex;

   /**
    * Chooses the delivery's speed from a range that depends on bowlerType and ballSpeed, as long
    * as the current bowler's column 11 is positive. Types 0 and 1 share the same ranges for
    * ballSpeed 0 to 2 plus a fallback range. Type 2 uses ballSpeed 3 to 5 plus its own fallback.
    */
   public void updatePower() {
      if (this.bowlerStats[currentBowler][11] > 0) {
         switch(bowlerType) {
         case 0:
            if (this.ballSpeed == 2) {
               this.powerLevel = this.randomRange(140, 147);
            } else if (this.ballSpeed == 1) {
               this.powerLevel = this.randomRange(130, 140);
            } else if (this.ballSpeed == 0) {
               this.powerLevel = this.randomRange(120, 130);
            } else {
               this.powerLevel = this.randomRange(125, 135);
            }
            break;
         case 1:
            if (this.ballSpeed == 2) {
               this.powerLevel = this.randomRange(140, 147);
            } else if (this.ballSpeed == 1) {
               this.powerLevel = this.randomRange(130, 140);
            } else if (this.ballSpeed == 0) {
               this.powerLevel = this.randomRange(120, 130);
            } else {
               this.powerLevel = this.randomRange(125, 135);
            }
            break;
         case 2:
            if (this.ballSpeed == 5) {
               this.powerLevel = this.randomRange(95, 100);
            } else if (this.ballSpeed == 4) {
               this.powerLevel = this.randomRange(87, 95);
            } else if (this.ballSpeed == 3) {
               this.powerLevel = this.randomRange(80, 87);
            } else {
               this.powerLevel = this.randomRange(80, 100);
            }
         }

         // A count of zero or less is raised to 1 so the index entryCount - 1 below is never
         // negative; this may also create the first entry.
         if (assets.entryCount <= 0) {
            assets.entryCount = 1;
         }

         // Record the speed of the current ball
         assets.entries[assets.entryCount - 1][6] = this.powerLevel;
      } else {
         // When column 11 is zero or negative, only bowlingSpeed is drawn and powerLevel keeps its
         // old value.
         this.bowlingSpeed = this.randomRange(1, 2);
      }

   }

   /**
    * Paints every actionGrid row in table order, so later rows draw over earlier ones. Each actor
    * kind is driven by its own sprite (buttons[8][0], [3][0], [0][0], [1][0], [10][0] or [0][1]),
    * and the sprites' per-frame deltas are added into the row's world position. After the loop it
    * draws the ball for ball state 10, the power meter, the debug guides and the replay caption.
    */
   public void drawEntities(Graphics g) {
      for(int i = 0; i < this.actionGrid.length; ++i) {
         boolean isRootFinished2;
         switch(this.actionGrid[i][0]) {
         case 0:
            switch(this.actionGrid[i][3]) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               // The deltas from this animation build up in fieldPositions rather than in the grid
               // row, so this actor's position lasts across frames for each bowlerType.
               isRootFinished2 = this.buttons[8][0].advance(this.animStep2);
               if (this.batterStats[this.strikerIndex][2] == 1) {
                  this.fieldPositions[bowlerType][2] += this.buttons[8][0].getDeltaX();
               } else {
                  this.fieldPositions[bowlerType][0] += this.buttons[8][0].getDeltaX();
               }

               this.fieldPositions[bowlerType][1] += this.buttons[8][0].getDeltaY();
               // Transform 2 is set here under three length and position cases and is never set
               // back within this method, so it stays on for later frames.
               if (this.ballX3 < 120 && this.actionGrid[i][3] == 2 && this.ballLength != GameData.LENGTH_ZONES[11] && this.ballLength != GameData.LENGTH_ZONES[3]) {
                  this.buttons[8][0].setTransform(2);
               }

               if (this.ballX3 > 120 && this.actionGrid[i][3] == 2 && this.ballLength == GameData.LENGTH_ZONES[3]) {
                  this.buttons[8][0].setTransform(2);
               }

               if (this.ballLength == GameData.LENGTH_ZONES[11] && this.ballX3 > 170) {
                  this.buttons[8][0].setTransform(2);
               }

               if (this.batterStats[this.strikerIndex][2] == 1) {
                  this.buttons[8][0].setX(this.fieldPositions[bowlerType][2] - this.cameraX);
               } else {
                  this.buttons[8][0].setX(this.fieldPositions[bowlerType][0] - this.cameraX);
               }

               this.buttons[8][0].setY(this.fieldPositions[bowlerType][1] - this.cameraY);
               this.buttons[8][0].paint(g);
            }
            break;
         case 1:
            boolean isRootFinished;
            switch(this.actionGrid[i][3]) {
            case 0:
            case 1:
            case 2:
               // Inside cases 0 to 2, the test below holds only for state 1, and only once advance
               // returns false after the ball was hit or missed; then the bowler side is reset for
               // the next ball.
               isRootFinished = this.buttons[3][0].advance(this.animStep2);
               this.buttons[3][0].setX(this.actionGrid[i][1] - this.cameraX);
               this.buttons[3][0].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[3][0].paint(g);
               if (!isRootFinished) {
                  if (this.actionGrid[i][3] != 0 && this.actionGrid[i][3] != 2 && (this.ballHit || this.ballMissed)) {
                     this.showMessage("resetBowlerToNextBallState(4)");
                     this.resetForNextBall2();
                  }
               }
            }

            if (this.isActive) {
               this.drawMarkers2(g);
            }
            break;
         case 2:
            switch(this.actionGrid[i][3]) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
            case 9:
            case 13:
            case 14:
               if (this.isActive) {
                  // setColor takes 0xRRGGBB, so this is a cyan 4x4 marker at the row's position,
                  // moved 10 pixels left for a mirrored striker like the sprite.
                  g.setColor(65535);
                  if (this.batterStats[this.strikerIndex][2] == 1) {
                     g.fillRect(this.actionGrid[i][1] - 10 - this.cameraX, this.actionGrid[i][2] - this.cameraY, 4, 4);
                  } else {
                     g.fillRect(this.actionGrid[i][1] - this.cameraX, this.actionGrid[i][2] - this.cameraY, 4, 4);
                  }
               }

               // The aim cursor is shown only while the ball's state (row 3) is 6 or lower.
               if (this.actionGrid[3][3] <= 6) {
                  this.buttons[2][0].advance(this.animStep2);
                  this.buttons[2][0].setX(this.aimX - this.cameraX);
                  this.buttons[2][0].setY(this.aimY - this.cameraY);
                  this.buttons[2][0].paint(g);
               }

               if (this.isTouchingField() && this.isActive) {
                  this.drawMeter(g);
               }

               // Before the ball reaches the target row's pitch line, the frame offset grows by
               // one per frame once ballY2 passes 30 and stops at 9, so the ball frame runs from
               // BALL_FRAMES[bowlerType][0] up to that base plus 9.
               if (this.ballY2 < GameData.PITCH_Y[targetRow][0]) {
                  if (this.ballY2 > 30) {
                     ++this.batterOffsetY;
                  }

                  if (this.batterOffsetY > 9) {
                     this.batterOffsetY = 9;
                  }

                  // The ball is not drawn here for ball states 4, 6, 7, 10 and 11, which other
                  // branches draw.
                  if (this.actionGrid[3][3] != 11 && this.actionGrid[3][3] != 10 && this.actionGrid[3][3] != 4 && this.actionGrid[3][3] != 6 && this.actionGrid[3][3] != 7) {
                     this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3, this.ballY2 + this.swingHistory[targetRow][this.aimIndex], 0);
                  }
               }

               isRootFinished2 = this.buttons[0][0].advance(this.animStep2);
               this.buttons[26][0].advance(this.animStep2);
               this.actionGrid[i][1] += this.buttons[0][0].getDeltaX();
               // For shots 16 and 17 only the horizontal delta is applied, so the actor keeps its
               // y.
               if (currentShot != 16 && currentShot != 17) {
                  this.actionGrid[i][2] += this.buttons[0][0].getDeltaY();
               }

               // A mirrored striker gets transform 2 and a 10-pixel left shift on both sprites,
               // except for shot 30, which always uses transform 0 at the unshifted x. In replay,
               // mirroring follows the row at fontHeight instead of strikerIndex.
               if (this.batterStats[this.strikerIndex][2] == 1 && currentShot != 30) {
                  if (this.autoReplay) {
                     if (this.batterStats[this.fontHeight][2] == 1) {
                        this.buttons[0][0].setTransform(2);
                        this.buttons[26][0].setTransform(2);
                     }
                  } else {
                     this.buttons[0][0].setTransform(2);
                  }

                  this.buttons[0][0].setX(this.actionGrid[i][1] - 10 - this.cameraX);
                  this.buttons[26][0].setTransform(2);
                  this.buttons[26][0].setX(this.actionGrid[i][1] - 10 - this.cameraX);
               } else if (currentShot == 30) {
                  this.buttons[0][0].setTransform(0);
                  this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
               } else {
                  if (this.autoReplay) {
                     if (this.batterStats[this.fontHeight][2] == 1) {
                        this.buttons[0][0].setTransform(2);
                        this.buttons[26][0].setTransform(2);
                     }
                  } else {
                     this.buttons[0][0].setTransform(0);
                  }

                  this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
                  this.buttons[26][0].setTransform(0);
                  this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
               }

               // During replay the x set above is overwritten so the shift matches the replayed
               // batter's flag.
               if (this.autoReplay) {
                  if (this.batterStats[this.fontHeight][2] == 1) {
                     this.buttons[0][0].setX(this.actionGrid[i][1] - 10 - this.cameraX);
                     this.buttons[26][0].setX(this.actionGrid[i][1] - 10 - this.cameraX);
                  } else {
                     this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
                  }
               }

               if (this.isMoveNeeded && this.autoReplay) {
                  this.hideMessage("  ******************  " + isRootFinished2);
               }

               // Happens once: the flag is cleared the first time advance returns false in replay,
               // and the row-2 x jumps to autoTargetX.
               if (this.autoReplay && !isRootFinished2 && this.isMoveNeeded) {
                  this.isMoveNeeded = false;
                  this.actionGrid[2][1] = this.autoTargetX;
                  this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
               }

               this.buttons[0][0].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[0][0].paint(g);
               // The second batter sprite is painted only for shots below 16 while currentRange is
               // 2, although its animation is advanced on every frame above.
               if (currentShot < 16 && currentRange == 2) {
                  this.buttons[26][0].setX(this.actionGrid[i][1] - this.cameraX);
                  this.buttons[26][0].setY(this.actionGrid[i][2] - this.cameraY);
                  this.buttons[26][0].paint(g);
               }
               break;
            case 5:
            case 6:
            case 11:
            case 12:
               // In these states the sprite is pinned to batsmanX and batsmanY, and its deltas are
               // ignored.
               this.buttons[0][0].advance(this.animStep2);
               this.buttons[0][0].setX(this.batsmanX - this.cameraX);
               this.buttons[0][0].setY(this.batsmanY - this.cameraY);
               this.buttons[0][0].paint(g);
               break;
            case 7:
               this.buttons[0][0].advance(this.animStep2);
               this.buttons[0][0].setTransform(0);
               this.buttons[0][0].setX(this.batsmanX - this.cameraX);
               this.buttons[0][0].setY(this.batsmanY - this.cameraY);
               this.buttons[0][0].paint(g);
               break;
            case 10:
               isRootFinished2 = this.buttons[0][0].advance(this.animStep2);
               this.actionGrid[i][1] += this.buttons[0][0].getDeltaX();
               this.actionGrid[i][2] += this.buttons[0][0].getDeltaY();
               this.buttons[0][0].setX(this.actionGrid[i][1] - this.cameraX);
               this.buttons[0][0].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[0][0].paint(g);
               // When the walk animation ends, shot and state go back to 0, rows 2 and 6 get the
               // same starting points as batsmanX/Y (124, 120) and bowlerX/Y (190, 260), and the
               // sprite restarts with animation 0.
               if (!isRootFinished2) {
                  this.hideMessage("WALK TO STEADY STATE ");
                  currentShot = 0;
                  this.actionGrid[i][3] = 0;
                  this.actionGrid[2][1] = 124;
                  this.actionGrid[2][2] = 120;
                  this.actionGrid[6][1] = 190;
                  this.actionGrid[6][2] = 260;
                  this.buttons[0][0].setAnimation(currentShot);
               }
            }
            break;
         case 3:
            int was;
            if (this.isActive) {
               this.drawGrid(g);
            }

            this.drawFrame(g);
            switch(this.actionGrid[i][3]) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               if (this.isActive) {
                  g.setColor(255);
                  // Blue guide at world y 30, the same height past which the ball's frame offset
                  // starts to grow.
                  BaseCanvas.drawLine(g, 100 - this.cameraX, 30 - this.cameraY, 140 - this.cameraX, 30 - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
               }
               break;
            case 5:
               if (this.ballY2 > this.batterBaseY) {
                  g.setColor(0);
               } else if (this.ballY2 > 30) {
                  g.setColor(0);
               }

               // The frame offset rises while the ball is beyond batterBaseY and falls while it is
               // not, and stays between 7 and 9. For bowlerType 2 it falls only once the ball is
               // more than BOUNCE_OFFSETS[targetRow] above batterBaseY.
               if (this.ballY2 > this.batterBaseY) {
                  ++this.batterOffsetY;
               }

               if (this.batterOffsetY > 9) {
                  this.batterOffsetY = 9;
               }

               if (bowlerType == 2) {
                  if (this.ballY2 <= this.batterBaseY - GameData.BOUNCE_OFFSETS[targetRow]) {
                     --this.batterOffsetY;
                     if (this.batterOffsetY <= 7) {
                        this.batterOffsetY = 7;
                     }
                  }
               } else if (this.ballY2 <= this.batterBaseY) {
                  --this.batterOffsetY;
                  if (this.batterOffsetY <= 7) {
                     this.batterOffsetY = 7;
                  }
               }

               // Nothing is drawn until the ball reaches the target row's pitch line; after that
               // one of three placements is used.
               if (this.ballY2 >= GameData.PITCH_Y[targetRow][0]) {
                  if (this.ballY2 > this.batterBaseY) {
                     g.setColor(0);
                     if (this.soundRepeat == 1) {
                        // Shadow offset is soundRepeat * 15 except when soundRepeat is 1, where it
                        // is 6: 3 gives 45, 2 gives 30, 1 gives 6, 0 gives 0.
                        g.fillRect(this.ballX3, this.ballY2 + this.soundRepeat * 6, 3, 3);
                     } else {
                        g.fillRect(this.ballX3, this.ballY2 + this.soundRepeat * 15, 3, 3);
                     }

                     if (this.soundRepeat > 0) {
                        --this.soundRepeat;
                     }

                     // Only rows 1 and above step through laneLimitsLow; row 0 keeps using the
                     // offset at the current arcIndexA.
                     if (targetRow >= 1) {
                        this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3, this.ballY2 + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                        if (this.arcIndexA < this.laneLimitsLow[targetRow].length - 1) {
                           ++this.arcIndexA;
                        }
                     } else {
                        this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3, this.ballY2 + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                     }
                  } else if ((bowlerType != 0 || this.isFoul) && (bowlerType != 2 || this.bouncedOnce)) {
                     this.soundRepeat = 0;
                     g.setColor(0);
                     g.fillRect(this.ballX3, this.ballY2, 3, 3);
                     this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3, this.ballY2 + this.swingHistory[targetRow][this.aimIndex], 0);
                     if (this.aimIndex < this.swingHistory[targetRow].length - 1) {
                        ++this.aimIndex;
                     }
                  } else {
                     this.soundRepeat = 0;
                     g.setColor(0);
                     g.fillRect(this.ballX3, this.ballY2, 3, 3);
                     // Otherwise the ball is held at batterBaseY plus the lane offset, whatever
                     // ballY2 is.
                     this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3, this.batterBaseY + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                  }
               }

               if (this.isActive) {
                  g.setColor(65280);
                  BaseCanvas.drawLine(g, this.homeCursorX - this.cameraX, this.homeCursorY - this.cameraY, this.firstBaseX - this.cameraX, this.firstBaseY - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
                  g.setColor(16777215);
                  g.fillRect(this.ballX2 - this.cameraX, this.gutterTop - this.cameraY, 2, 2);
               }

               if (this.isActive) {
                  g.setColor(0);
                  if (currentShot < 16) {
                     // Horizontal guide at y = 112 + SHOT_SIGNS[currentShot] *
                     // (LEVEL_SETTINGS[level][0] + ballSpeedIndex); for example a sign of -1, a
                     // level value of 10 and ballSpeedIndex 2 puts it at y 100.
                     BaseCanvas.drawLine(g, 60, 112 + GameData.SHOT_SIGNS[currentShot] * (GameData.LEVEL_SETTINGS[level][0] + this.ballSpeedIndex), 200, 112 + GameData.SHOT_SIGNS[currentShot] * (GameData.LEVEL_SETTINGS[level][0] + this.ballSpeedIndex));
                  }
               }
               break;
            case 6:
               g.setColor(0);
               g.fillRect(this.ballX3 - this.cameraX, this.ballY2 - this.cameraY, 3, 3);
               // Frame base + 8 is used here, and the vertical offset comes from the swingHistory
               // cell, which the steps below change every frame.
               this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + 8, this.ballX3 - this.cameraX, this.ballY2 + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
               // While the offset is negative and no bounce is flagged, playerTurn builds up by
               // CURVE_SETTINGS[curveAmount][0] each frame. Bowler 0 just brings the offset back
               // by 2 per frame. Bowler 1 rises by column 2 until playerTurn reaches two thirds of
               // column 1, holds until column 1, then falls by column 2. For example, with column
               // 1 at 30, it rises while playerTurn is below 20 and holds from 20 to 29.
               if (this.swingHistory[targetRow][this.aimIndex] < 0 && !this.ballBounce) {
                  this.playerTurn += GameData.CURVE_SETTINGS[this.curveAmount][0];
                  if (activeBowler == 0) {
                     this.isCurveBall = false;
                     this.swingHistory[targetRow][this.aimIndex] += 2;
                  } else if (activeBowler == 1) {
                     if (this.playerTurn < GameData.CURVE_SETTINGS[this.curveAmount][1] * 2 / 3) {
                        this.isCurveBall = true;
                        this.swingHistory[targetRow][this.aimIndex] -= GameData.CURVE_SETTINGS[this.curveAmount][2];
                     } else if (this.playerTurn < GameData.CURVE_SETTINGS[this.curveAmount][1]) {
                        this.isCurveBall = false;
                     } else {
                        this.isCurveBall = false;
                        this.swingHistory[targetRow][this.aimIndex] += GameData.CURVE_SETTINGS[this.curveAmount][2];
                     }
                  }
               } else if (activeBowler == 1) {
                  this.ballBounce = true;
                  --this.swingHistory[targetRow][this.aimIndex];
               }

               if (this.isActive) {
                  g.setColor(65280);
                  BaseCanvas.drawLine(g, this.homeCursorX - this.cameraX, this.homeCursorY - this.cameraY, this.firstBaseX - this.cameraX, this.firstBaseY - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
                  g.setColor(16777215);
                  g.fillRect(this.ballX2 - this.cameraX, this.gutterTop - this.cameraY, 2, 2);
                  g.setColor(255);
               }
               break;
            case 10:
               was = this.swingHistory[targetRow][this.aimIndex];
               int curveDiff = GameData.HEIGHT_OFFSETS[0];
               g.setColor(0);
               // Only the shadow is drawn here; the ball sprite for state 10 is drawn after the
               // loop so it sits on top of every actor.
               g.fillRect(this.ballX3 - this.cameraX, this.ballY2 - this.cameraY, 3, 3);
               break;
            case 12:
            case 15:
               g.setColor(0);
               g.fillRect(this.ballX3 - this.cameraX, this.ballY2 - this.cameraY, 3, 3);
               this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + 8, this.ballX3 - this.cameraX, this.ballY2 + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
               break;
            case 14:
               // The offset drops by 1 per frame only while ballY2 is below 70; above it the ball
               // is not drawn.
               if (this.ballY2 > 70) {
                  g.setColor(0);
                  g.fillRect(this.ballX3 - this.cameraX, this.ballY2 - this.cameraY, 3, 3);
                  this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3 - this.cameraX, this.ballY2 + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
                  --this.swingHistory[targetRow][this.aimIndex];
               }
               break;
            case 16:
               g.setColor(0);
               g.fillRect(this.ballX3 - this.cameraX, this.ballY2 - this.cameraY, 3, 3);
               this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3 - this.cameraX, this.ballY2 + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
            }
            break;
         case 4:
            switch(this.actionGrid[i][3]) {
            case 1:
            case 2:
               isRootFinished2 = this.buttons[1][0].advance(this.animStep2);
               this.actionGrid[i][1] += this.buttons[1][0].getDeltaX();
               this.actionGrid[i][2] += this.buttons[1][0].getDeltaY();
               this.buttons[1][0].setX(this.actionGrid[i][1] - this.cameraX);
               this.buttons[1][0].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[1][0].paint(g);
               if (!this.autoReplay) {
                  // The batter animation 38 is started 6 frames before the release frame. At the
                  // release frame the ball moves to state 5 and row 4 to state 2, but not when the
                  // ball is in state 7. In gameMode 1 the batter is moved automatically.
                  if (this.buttons[1][0].getFrame() == GameData.RELEASE_FRAMES[bowlerType][1] - 6 && this.actionGrid[3][3] != 7) {
                     this.buttons[0][1].setAnimation(38);
                  }

                  if (this.buttons[1][0].getFrame() == GameData.RELEASE_FRAMES[bowlerType][1] && this.actionGrid[3][3] != 7) {
                     this.actionGrid[3][3] = 5;
                     this.actionGrid[4][3] = 2;
                     if (gameMode == 1) {
                        this.autoMoveBatter();
                     }
                  }
               } else {
                  // Replay uses fixed frames 7 and 10 instead of the per-type release frames, and
                  // always moves the batter.
                  if (this.buttons[1][0].getFrame() == 7) {
                     this.buttons[0][1].setAnimation(38);
                  }

                  if (this.buttons[1][0].getFrame() == 10 && this.actionGrid[3][3] != 7) {
                     this.actionGrid[3][3] = 5;
                     this.actionGrid[4][3] = 2;
                     if (gameMode == 1 || this.autoReplay) {
                        this.autoMoveBatter();
                     }
                  }
               }
               break;
            case 3:
               // State 3 moves the run-up sprite without any release checks.
               isRootFinished2 = this.buttons[1][0].advance(this.animStep2);
               this.actionGrid[i][1] += this.buttons[1][0].getDeltaX();
               this.actionGrid[i][2] += this.buttons[1][0].getDeltaY();
               this.buttons[1][0].setX(this.actionGrid[i][1] - this.cameraX);
               this.buttons[1][0].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[1][0].paint(g);
            }
            break;
         case 5:
            int actionState = this.actionGrid[i][3];
            switch(this.animState2) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
               // animState2 selects this branch, not the row's state. The sprite is drawn at world
               // (130, 340) plus only the current frame's delta, so its position does not build
               // up.
               this.animDone = this.buttons[10][0].advance(this.animStep2);
               int x = 130 - this.cameraX + this.buttons[10][0].getDeltaX();
               int y = 340 - this.cameraY + this.buttons[10][0].getDeltaY();
               this.buttons[10][0].setX(x);
               this.buttons[10][0].setY(y);
               this.buttons[10][0].paint(g);
               // Runs each time the animation reports it has finished for an animState2 other than
               // 0, clearing the out flag and step counter before the end-of-ball handling.
               if (this.animState2 != 0 && !this.animDone) {
                  this.batsmanOut2 = false;
                  this.stepCounter = 0;
                  switch(this.animState2) {
                  case 2:
                     if (!this.autoReplay) {
                        // bounceCount is nonzero only around prepareScreen and readWriteSettings,
                        // and is 0 again before drawEntities goes on.
                        this.bounceCount = 2;
                        animState = 0;
                        this.controller.prepareScreen();
                        SCREEN = 30;
                        this.readWriteSettings((byte)1);
                        this.bounceCount = 0;
                     } else {
                        // At the end of a replay, input is restored, the next ball is prepared,
                        // and the bowler restarts with animation 0 for type 2 or 1 otherwise.
                        this.autoReplay = false;
                        this.active = false;
                        this.setSoftKeys(0);
                        this.inputLocked = false;
                        this.resetForNextBall2();
                        if (bowlerType == 2) {
                           this.buttons[1][0].setAnimation(0);
                        } else {
                           this.buttons[1][0].setAnimation(1);
                        }
                     }
                     break;
                  case 3:
                  case 4:
                     this.bounceCount = 1;
                     // Picks the next animState at random, which may be 0 or 1.
                     animState = this.randomRange(0, 1);
                     this.controller.prepareScreen();
                     SCREEN = 30;
                     this.bounceCount = 0;
                     break;
                  case 7:
                     this.resetAnimation();
                     break;
                  }
               }
            }
            break;
         case 6:
            switch(this.actionGrid[i][3]) {
            case 0:
            case 13:
               // States 0 and 13 walk this sprite with transform 0, building up its deltas in the
               // row; the listed static states pin it to bowlerX and bowlerY.
               this.buttons[0][1].advance(this.animStep2);
               this.buttons[0][1].setTransform(0);
               this.actionGrid[i][1] += this.buttons[0][1].getDeltaX();
               this.actionGrid[i][2] += this.buttons[0][1].getDeltaY();
               this.buttons[0][1].setX(this.actionGrid[i][1] - this.cameraX);
               this.buttons[0][1].setY(this.actionGrid[i][2] - this.cameraY);
               this.buttons[0][1].paint(g);
               break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
               this.buttons[0][1].advance(this.animStep2);
               this.buttons[0][1].setX(this.bowlerX - this.cameraX);
               this.buttons[0][1].setY(this.bowlerY - this.cameraY);
               this.buttons[0][1].paint(g);
            }
         }
      }

      // Drawn after all rows so the state-10 ball sits over the actors, raised by
      // HEIGHT_OFFSETS[0] on top of its swingHistory offset.
      if (this.actionGrid[3][3] == 10) {
         int offset = this.swingHistory[targetRow][this.aimIndex] + GameData.HEIGHT_OFFSETS[0];
         this.sprites[2].drawCell(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.ballX3 - this.cameraX, this.ballY2 + offset - this.cameraY, 0);
      }

      // The meter needs all of these: row 2 in state 0 to 2, animState2 being 0, 5, 9 or above 10,
      // flightState 0, no replay, phase -1 and bounceCount 0.
      if ((this.actionGrid[2][3] == 0 || this.actionGrid[2][3] == 1 || this.actionGrid[2][3] == 2) && this.animState2 != 1 && this.animState2 != 3 && this.animState2 != 4 && this.animState2 != 7 && this.animState2 != 6 && this.animState2 != 2 && this.animState2 != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
         this.drawPowerMeter(g);
         this.paintMeter(g);
      }

      if (this.isActive) {
         this.drawAndCheckBat(g);
      }

      if (this.isActive && this.isTouchingSwing()) {
         this.showMessage("IN       RRANGE>>>>>>>>>>>>>>>>>>>RANGE>>>>>>>>>>");
      }

      // blinkTick advances only while a replay is shown with isActive, so the caption appears on
      // even ticks: every other frame.
      if (this.autoReplay && this.isActive) {
         // Blink the replay caption every other frame
         if (this.blinkTick % 2 == 0) {
            this.drawMenuItem(g, this.getText(452), 120, 18, 17, 0, 8);
         }

         ++this.blinkTick;
      }

      this.drawForeground(g);
   }

   /**
    * Shows up to four timed captions, each driven by its own flag. Because cameraOffset is
    * incremented before the test, a caption is drawn for 19 calls (1 to 19) and its flag is
    * cleared at 20. The counter is shared, so whichever flag reaches 20 first sets it to zero, and
    * any other flag still set starts counting again from there.
    */
   public void drawMessages(Graphics g) {
      if (this.fiftyReached) {
         ++this.cameraOffset;
         if (this.cameraOffset < 20) {
            this.drawMenuItem(g, this.getText(466), 120, 160, 17, 0, 0);
         } else {
            this.fiftyReached = false;
            this.cameraOffset = 0;
         }
      }

      if (this.fastMode) {
         ++this.cameraOffset;
         if (this.cameraOffset < 20) {
            this.drawMenuItem(g, this.getText(467), 120, 160, 17, 0, 0);
         } else {
            this.fastMode = false;
            this.cameraOffset = 0;
         }
      }

      if (this.autoSave) {
         ++this.cameraOffset;
         if (this.cameraOffset < 20) {
            this.drawMenuItem(g, this.getText(468), 120, 160, 17, 0, 0);
         } else {
            this.autoSave = false;
            this.cameraOffset = 0;
         }
      }

      if (this.isBowled2) {
         ++this.cameraOffset;
         if (this.cameraOffset < 20) {
            this.drawMenuItem(g, this.getText(469), 120, 160, 17, 0, 0);
         } else {
            this.isBowled2 = false;
            this.cameraOffset = 0;
         }
      }

   }

   /**
    * Draws the meter frame, then a bar 5 pixels high whose width is 20 percent of the striker's
    * column 9, with integer division. For example, 75 gives 75 * 20 / 100 = 15 pixels, and values
    * below 5 give an empty bar.
    */
   public void drawPowerMeter(Graphics g) {
      this.sprites[21].drawCell(g, 0, 3, 3, 0);
      int limit = this.batterStats[this.strikerIndex][9] * 20 / 100;
      // The striker's fatigue level 0, 1 or other picks green, blue or red here.
      int reach = this.batterFatigueLevel();
      if (reach == 0) {
         g.setColor(65280);
      } else if (reach == 1) {
         g.setColor(255);
      } else {
         g.setColor(16711680);
      }

      // The bar itself is filled green.
      g.setColor(65280);
      g.fillRect(4, 30, limit, 5);
   }

   public void drawOverlay(Graphics g) {
   }
}
