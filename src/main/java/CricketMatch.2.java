// Match logic: match and innings setup, ball and run scoring, the batting and bowling
// stat tables, and the boundary and dismissal checks.
public class CricketMatch extends BaseCanvas  implements GameData{

	/**
	 * Only its resetState is used here, and initMatch calls it near the start of every reset.
	 */
	public GameController controller;

    /**
     * Shared by all instances; scoreBallRuns writes the run value into column 5 and a flag into
     * column 7 of rows of its deliveryLog.
     */
    private static HawkEyeEngine assets;
    
    public boolean isActive = false;
    
 /**
  * Written by initMatch and switchInnings to choose the screen shown next; finishedScreen together
  * with menuChoice can override it at the end of initMatch.
  */
 public static int SCREEN=0;

 public static int frameTick=0;

 public Sprite2[][]batters;	
 private Sprite2[]actors;
 public Sprite3[][]buttons;

 public static int currentShot;
 /**
  * checkCaughtOut sets index 6 to 5 when a catch is detected.
  */
 public int[]ballStats=new int[7];
 /**
  * checkSix reads the entry at [targetRow][aimIndex]; a negative value before the first bounce
  * makes it record ballElevation.
  */
 public int[][]swingHistory=new int[3][10];

 /**
  * selectTeams copies idleState into bowlerIndexA and activeState into awayTeam, so these two pick
  * the team blocks that are read.
  */
 public static int idleState=0;
 public static int activeState=1;

 public static int dismissalCount=0;

 public static int bowlingArm=0;

 public static int bowlerType=0;
 public static int level=0;

 public static int currentBowler=0;

 /**
  * hasBatsmenRemaining skips this index; startInnings and switchInnings reset it to -1.
  */
 public static int excludedIndex=-1;

 /**
  * Compared with currentBowler in initMatch; switchInnings resets it to -2, which never equals a
  * row index because currentBowler always indexes an array.
  */
 public static int hoverPiece=-2;

 /**
  * Each team fills 15 consecutive rows of the GameData tables, so team t starts at row t*15; for
  * example awayTeam 1 reads rows 15 to 29.
  */
 public int bowlerIndexA=0;
 public int awayTeam=1;

 // Players details retrieved and set for every match 

 public int[][]battingOrder=new int[15][8];
 /**
  * Filled once by selectTeams; loadBattingStats, loadScorecard and the single-batter loaders copy
  * from these into the working tables.
  */
 public int[][]fieldingOrder=new int[15][11];
 public int[][]awayStats=new int[15][8];
 public int[][]awayBars=new int[15][11];

 /**
  * Field initializers run in the order they are written, so these widths must stay above the array
  * allocations that use them, or the tables would be created with zero columns.
  */
 public int batStatCount=22;
 public int bowlStatCount=21;
 
 // Batting and bowling tables, one row per player

 public int[][]batterStats=new int[15][batStatCount];
 public int[][]bowlerStats=new int[15][bowlStatCount];
 /**
  * Flipped between 0 and 1 by switchInnings; with 0 the bowlerIndexA team bats and the awayTeam
  * team bowls, and with 1 the roles are reversed.
  */
 public static byte gameMode=0;

 public static int menuChoice=-1;

 public static int ballCounter=0;

 // The scoring board

 public static int[][]scoreBoard=new int[15][3];

 /**
  * initMatch and resetForNextBall clear as many entries as the selected GameData.ballFlagSets row
  * has, so that row must hold at most 3 entries.
  */
 public static byte[]ballFlags=new byte[3];

 public static int targetRow=0;
 public static int targetCol=0;
 public static int byeCount=0;
 public static int extrasNoBalls=0;
 public static int boundaryRunsCount=0;
 public static int extrasLegByes=0;
 public static int ballsBowled=0;
 public static int currentRange=-1;
 public static int ballStartX=0;
 public static int ballStartY=0;

 /**
  * When this is still false at a reset, ballVelY is zeroed; when it is true, ballVelY survives
  * that one reset and the flag is then cleared.
  */
 public boolean bowlingComplete=false;

 public int ballsInOver=0;

 public boolean ballInPlay=false;
 
 public int ballState=0;
 public boolean ballBounce=false;

 public int batsmanX=124;
 public int batsmanY=120;
 public int bowlerX=190;
 public int bowlerY=260;
 public int bowlerAnim=22;
 public boolean gameOver;
 public int ballLength=0;
 public int ballSpeed2=0;
 public boolean catchAttempted = false;	

 public boolean isBowled=false;
 
 public boolean bowlerSpun;
 public boolean batsmanSwept;
 
 public boolean autoReplay = false;

 public boolean ballFinished = false;

 public boolean active = true;
 
 public int ballVelY;

 public int fieldingDelay;

 // Fifty Scored

 public boolean fiftyReached;
 /**
  * Latch for the 50 threshold in scoreBallRuns, so fiftyReached is set only once per innings;
  * switchInnings clears both.
  */
 public boolean fiftyFlag;

 //Hundred Scored

 public boolean fastMode;
 /**
  * Latch for the 100 threshold; it keeps fastMode from being set again.
  */
 public boolean hundredFlag;

 // 150 Scored
 public boolean autoSave;
 /**
  * Latch for the 150 threshold paired with autoSave.
  */
 public boolean musicEnabled;

 // 200 Scored
 public boolean isBowled2;
 /**
  * Latch for the 200 threshold paired with isBowled2.
  */
 public boolean hardMode;

 public int cameraOffset;

 /**
  * Row 3 column 3 holds the current shot code, and checkCaughtOut sets it to 16; rows 2 and 6 hold
  * the starting coordinates that initMatch copies into batsmanX/Y and bowlerX/Y.
  */
 public int[][]actionGrid;
 /**
  * When phase is -1, loadBallTable uses this to pick which block of 9 rows of ballTable to load.
  */
 private byte commentaryIndex=0;
 /**
  * 72 rows form 8 blocks of 9 fielder rows, so a block index must stay between 0 and 7.
  */
 public int[][]ballTable=new int[72][12];
 /**
  * loadBallTable fills only the first fielderCount (9) rows.
  */
 public int[][]activeBallTable=new int[11][12];
 public int fielderCount=9;
 /**
  * When menuLevel equals this value, isInningsOver ends the second innings and initMatch picks
  * screen 25.
  */
 public static int maxRounds=5;

 /**
  * switchInnings stores the first innings total in index 0 and bowlerIndex in index 1, before
  * startInnings clears them.
  */
 public int[]ballCounts=new int[10];
 /**
  * Stays false until the first switchInnings; while false, isInningsOver always returns false and
  * bowlingSpeed uses the narrower random range.
  */
 public boolean hasExtra;
 /**
  * Row indexes into batterStats; scoreBallRuns swaps them when the batsmen change ends.
  */
 public byte strikerIndex = 0;
 public byte nonStrikerIndex = 1;

 /**
  * setNewStriker brings in row bowlerIndex+1 as the new batter; a value of 10 ends the innings in
  * isInningsOver and initMatch.
  */
 public byte bowlerIndex = 0;
 /**
  * Accumulates the innings total in scoreBallRuns: +1 for each wide or no-ball branch, then +4, +6
  * or ballRuns for the runs.
  */
 public int ballsPerInnings = 0;
 /**
  * Incremented only in the wide or no-ball branch of scoreBallRuns.
  */
 public int awayScore = 0;
 public byte ballRuns = 0;

 public boolean ballOutOfGround;
 public boolean catchTaken;
 public int ballElevation = 0;
 public int fieldLimit;

 /**
  * Zeroed by clearBattingTable; reaching maxRounds ends the innings.
  */
 public byte menuLevel = 0;

 /**
  * hasBatsmenRemaining counts only bowlers whose column 12 differs from this value.
  */
 public int currentFilter = 1;

 public boolean inputLocked = false;

 public static int cameraOffsetX=0;
 public static int cameraOffsetY=0;

 public boolean batsmanOut;
 public int hitPower;
 public boolean isEdge;
 public boolean freeHitFlag;
 public boolean ballHit;
 public boolean hasPendingSave;
 public boolean ballMissed;
 public boolean batsmanRunning;
 
 public int ballTimer=0;
 public boolean canBat=true;
 /**
  * Starts at 4; initMatch sets it to -1 before loadBallTable, which then loads the commentaryIndex
  * block and skips placePlayers.
  */
 private byte phase=4;
 public static boolean fieldSetupDone=false;
 
 public boolean bouncedOnce;
 public boolean isFoul;
 public boolean ballBowled2;
 public boolean ballDropped;
 public int ballX2;
 
 public int cameraX;
 public int cameraY = 0;
 public static boolean atEdge=false;
 
 public int homeCursorX=120;
 public int homeCursorY=136;
 /**
  * These initializers read the static bowlerType at construction, and they depend on homeCursorX
  * and homeCursorY being declared above them.
  */
 public int ballX3=GameData.releasePoints[bowlerType][0];
 public int ballY2=GameData.releasePoints[bowlerType][1];
 public int aimX=homeCursorX, aimY=homeCursorY;
 public int batterBaseX=homeCursorX, batterBaseY=homeCursorY, batterOffsetX=0, batterOffsetY=0;

 public boolean finishedScreen = false;

 public int bowlingSpeed=0;
 /**
  * Reset to 220 after every scored ball and at the switch of innings.
  */
 public int ballDelay=220;
 public int ballPosition=320;
 public boolean ballsInPlay;
 public boolean isLocked;
 
 public int bounceCount = 0;
 public int arcIndexA=0;
 public int aimIndex=0;
 public int playerTurn=0;
 public int ballTimerTick=0;
 public int ballSpeedIndex;
 public boolean ballSwing;
 
 public int ballSpin2;
 
 public boolean isSpinChange;

 public int fielderCatchIndex=0;
 public int crossX=0;
 public int ballPhase=0;
 public boolean inningsOver=false;

 /**
  * fours and savedGold are counted only while gameMode is 0, and each increment is followed by
  * readWriteSettings(1).
  */
 public int fours=0;
 public int savedGold=0;
 
 /**
  * Half of ballLength2 is the radius that checkFour, checkSix and checkRunOut compare the ball's
  * distance from (centerX, centerY) against.
  */
 private int ballLength2=0;
 private int centerX=0, centerY=0;
 
 /**
  * Resets all per-ball state, reloads the fielder table and the positions, then sets SCREEN from
  * the wickets, the over count and the innings state.
  */
 public void initMatch()
 {
   isLocked  = false;
  ballsInPlay = false;
  inputLocked = false;
  ballPosition =320;
  hitPower =0;
  isEdge = false;
  
  // After the first switchInnings, bowlingSpeed is drawn from randomRange(0, 4) instead of
  // randomRange(0, 2).
  if(hasExtra) {
   bowlingSpeed = randomRange(0, 4);
  } else {
   bowlingSpeed = randomRange(0, 2);
  }
  
  controller.resetState();
  
  bounceCount = 0;
  ballBounce = false;
  ballsInOver = 0;
  isBowled = false;
  ballOutOfGround = false;
  freeHitFlag = false;
  batsmanOut = false;
  autoReplay = false;
  
  ballState = 0;
  ballRuns = 0;
  canBat = true;
  
  fieldSetupDone=false;
  
  if (!bowlingComplete) 
   ballVelY=0;
  
  bowlingComplete = false;
  ballSpin2 = 0;
  ballSpeedIndex = 0;
  bouncedOnce=false;
  isFoul=false;
  ballSwing=false;
  isSpinChange=false;
  ballX2=0;
  arcIndexA=0;
  aimIndex=0;
  ballBowled2 = false;
  ballDropped = false;
  fielderCatchIndex = 0;
  ballTimerTick=0;
  aimX=homeCursorX;
  aimY=homeCursorY;
  
  targetRow = 0;
  targetCol = 0;
  byeCount = 0; 
  extrasNoBalls = 0;
  boundaryRunsCount = 0; 
  extrasLegByes = 0;
  ballsBowled = 0;
  currentRange = -1;
  ballStartX = 0;
  ballStartY = 0;
  batterBaseX=homeCursorX;
  batterBaseY=homeCursorY;
  batterOffsetX=0;
  batterOffsetY=0;
  
  // The chained assignment zeroes both the static currentShot and the shot code that the boundary
  // checks read.
  currentShot = actionGrid[3][3] = 0;
  
  onReset();
  
  ballX3= GameData.releasePoints[bowlerType][0];
  
  ballY2=GameData.releasePoints[bowlerType][1];
  actionGrid[4][3] = 0;
  actionGrid[2][3] = 0;
  actionGrid[6][3] = 0;
  actionGrid[2][1] = 124;
  actionGrid[2][2] = 120;
  actionGrid[6][1] = 190;
  actionGrid[6][2] = 260;
  
  buttons[0][0].setFrame(currentShot);
  
  buttons[0][1].setFrame(29);
  
  // The bowler's profile row comes from column 1 of their stats, and the bowling type comes from
  // column 5 of that profile.
  level=bowlerStats[currentBowler][1];
   bowlerType=GameData.playerProfiles[level][5];

   // Only type 2 shows frame 0; resetForNextBall takes this frame from GameData.bowlerFrames
   // instead.
   if(bowlerType == 2)
   {
    buttons[1][0].setFrame(0);
   }
   else
   {
    buttons[1][0].setFrame(1);
   }
   
   actionGrid[1][3] = 0;
   setSpriteAlt(3, 0, 0);
   
   inningsOver = false;
   
   prepareDelivery();

   batsmanRunning = false;
   // phase must be -1 before loadBallTable runs so that the commentaryIndex block is loaded and
   // placePlayers is skipped.
   phase=-1;

   loadBallTable();

   ballStartX = 0;
   ballStartY = 0;
   clearCounters();

   loadLaneLimits();
   cameraX = 0;
   cameraY = 0;
   updateCenter();
   ballTimer = 0;
   playerTurn = 0;
   atEdge = false;
   batsmanX = 0;
   batsmanY = 0;
   batsmanX = actionGrid[2][1];
   batsmanY = actionGrid[2][2];
   bowlerX = actionGrid[6][1];
   bowlerY = actionGrid[6][2];
   bowlerAnim = 22;
   gameOver=false;
   actionGrid[0][3] = 0;
   ballLength = GameData.ballLengths[0];
   setSpriteAndReset(8, 0, 0);
   ballSpeed2 = 0;
   loadLaneTable();
   resetAnimation();
   catchAttempted = false;		
   ballInPlay = false;
   // Bounded by the selected flag set's length, not by ballFlags.length.
   for (int i = 0; i < GameData.ballFlagSets[crossX * 7 + ballPhase].length; i++) 
	{
		ballFlags[i] = 0;
	}
   
   // Pick the next screen from the wickets, the end of the over and the end of the innings
   isInningsOver();
   // Let A mean neither batter has column 15 set to 1, B mean the bowler has 6 legal balls, and C
   // mean hoverPiece differs from currentBowler. This outer test needs A or B, bowlerIndex not 10,
   // and the innings not over; otherwise SCREEN becomes 25. For example, if the striker is flagged
   // with 3 balls bowled, A and B are both false and the result is 25.
   if(((batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][11] == 6) && bowlerIndex != 10 && !isInningsOver())
   {
    // True when A, or when not B and C. With one batter flagged and B true, this fails and the
    // else branch picks 25.
    if((batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) || (bowlerStats[currentBowler][11] != 6 && hoverPiece != currentBowler))
    {
     // Mid-over with A true and not B and C gives 14. With A true and B true, both terms are
     // false, so the end-of-over branch runs.
     if((batterStats[strikerIndex][15] == 1 && batterStats[nonStrikerIndex][15] == 1) || (bowlerStats[currentBowler][11] != 6 && hoverPiece != currentBowler))
     {
      SCREEN = 14;
      
      scheduleNextScreen(112);
     }
     else
     {
      if(gameMode == 0) {
    	 // Commentary is chosen only while gameMode is 0.
    	 chooseCommentary();
      }
      hideMessage("in this after save");
      hideMessage("no of balls"+bowlerStats[currentBowler][11]+"tempPrevBowler"+hoverPiece+"currentBowler"+currentBowler);
      // Must run once per finished over, because it resets the per-over run count held in column
      // 17.
      checkMaidenOver();
      
      isInningsOver();
      
	  // Screen 26 continues the match and 25 ends it, either after the last round or when
	  // isInningsOver is true.
	  if(menuLevel != maxRounds && !isInningsOver())
      {
       SCREEN = 26;
      } else 
      {
       SCREEN = 25;
      }
      hideMessage("  INIT HAWK->EYE 1 ");
      scheduleNextScreen(112);
     }
    }
    else 
    {
     if(gameMode == 0) {
    	 chooseCommentary();
     }
     checkMaidenOver();
     isInningsOver();
     SCREEN = 25;
     hideMessage("  INIT HAWK->EYE  ");
     scheduleNextScreen(112);
    }
   }
   else
   {
    hideMessage("  INIT HAWK->EYE2  ");
    SCREEN = 25;
   }

   // menuChoice 1 or 2 replaces the SCREEN chosen above; any other value keeps it.
   if(finishedScreen)
   {
    switch(menuChoice) 
    {                                                      
     case 1: SCREEN = 34; break;
     
     case 2: SCREEN = 37; break;
    }
   }
  }

 /* ----------------------------------------------------------
  * Game flow methods — startInnings, switchInnings, isInningsOver, selectTeams
  * ---------------------------------------------------------- */

 public void startInnings()
 {
 // resetForNextBall also zeroes both stat tables and the innings totals, so it must run before
 // loadBattingStats and loadScorecard refill them.
 resetForNextBall();
  dismissalCount = 0; 
  bowlingArm = 0;
  
  loadBattingStats();
  loadScorecard();
  
  excludedIndex = -1;
  
  level = bowlerStats[currentBowler][1];
  bowlerType = GameData.playerProfiles[level][5];

  showMessage(new StringBuffer(" PLAYING_AS ").append(gameMode).toString());
  
 }

/**
 * Order matters here: the first innings total and bowlerIndex are saved into ballCounts before
 * startInnings clears them, and hasExtra is set so that isInningsOver starts comparing against
 * that total.
 */
public void switchInnings()
 {
  if(gameMode == 0)
  {
   gameMode = 1;  
  }
  else
  {
   gameMode = 0;

  }
  ballCounts[0] = ballsPerInnings;
  ballCounts[1] = bowlerIndex;
  excludedIndex = -1;
  hoverPiece = -2;
  hasExtra = true;

  SCREEN = 47;

  startInnings();

  ballDelay = 220;
  ballsInPlay = true;
  fiftyReached = false;
  fiftyFlag = false;
  fastMode = false;
  hundredFlag = false;
  autoSave = false;
  musicEnabled = false;
  isBowled2 = false;
  hardMode = false;
  cameraOffset = 0;


 }

/**
 * Only in the second innings: it ends once the total exceeds the stored first innings total, or at
 * bowlerIndex 10, or at menuLevel maxRounds. For example, with 120 stored, a total of 120
 * continues and 121 ends.
 */
public boolean isInningsOver()
{
 if(hasExtra && (ballCounts[0] < ballsPerInnings || bowlerIndex == 10  || menuLevel == maxRounds))
 {
  return true;
 }
 else
 {
  return false;
 }

}

 /**
  * The column count is taken from GameData row i rather than from the source row, so every row
  * must share one width: at most 8 for battingData and at most 11 for bowlingData.
  */
 public void selectTeams() //Reading players stats for both teams 
 {
	  bowlerIndexA = idleState;
	  awayTeam=activeState;
	  
	  showMessage(" myTeamSelected    "+bowlerIndexA+"    opponentTeamSelected    "+awayTeam);
	  
	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.battingData[i].length;j++)
	    {
	     battingOrder[i][j] = GameData.battingData[bowlerIndexA * 15 + i][j];
	    }
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.bowlingData[i].length;j++)
	    {
	     fieldingOrder[i][j] = GameData.bowlingData[bowlerIndexA * 15 + i][j];
	    }
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.battingData[i].length;j++)
	    {
	     awayStats[i][j] = GameData.battingData[awayTeam * 15 + i][j];
	    }  
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.bowlingData[i].length;j++)
	    {
	     awayBars[i][j] = GameData.bowlingData[awayTeam * 15 + i][j];
	    }

	   } 
	   
	  }

 
 /**
  * Copies the first 11 rows of the batting side, then overwrites columns 8 to 11 from ratingTable
  * using each player's column 1; those four columns are never copied from the team arrays.
  */
 public void loadBattingStats() 
 {
  if(gameMode == 0) 
  {
   for(int i = 0;i < 11; i++) 
   { 
    for(int j = 0; j < GameData.battingData[i].length; j++) 
    {
     batterStats[i][j] = battingOrder[i][j];
    }
    loadPlayerRatings(i, batterStats[i][1]);
   }
  }
  else
  {
   for(int i = 0; i < 11; i++) 
   { 
    for(int j = 0; j < GameData.battingData[i].length; j++) 
    {
     batterStats[i][j] = awayStats[i][j];
    }
    loadPlayerRatings(i, batterStats[i][1]);
   }

  }  
 }

 /**
  * Reloads only the striker's row from the batting side, for example after an end swap, so that
  * the ratings match the new striker.
  */
 public void loadStrikerStats() 
 {
  if(gameMode == 0) 
  {
   for(int i = 0; i < GameData.battingData[strikerIndex].length; i++) 
   {
    batterStats[strikerIndex][i] = battingOrder[strikerIndex][i];
   }
   loadPlayerRatings(strikerIndex, batterStats[strikerIndex][1]);
  }
  else 
  {
   for(int i = 0; i < GameData.battingData[strikerIndex].length; i++) 
   {
    batterStats[strikerIndex][i] = awayStats[strikerIndex][i];
   }
   loadPlayerRatings(strikerIndex, batterStats[strikerIndex][1]);
  }
  
 }
 
 public void loadNonStrikerStats() 
 {
  if(gameMode == 0) 
  {
   for(int i = 0; i < GameData.battingData[nonStrikerIndex].length; i++) 
   {
    batterStats[nonStrikerIndex][i] = battingOrder[nonStrikerIndex][i];
   }
   loadPlayerRatings(nonStrikerIndex, batterStats[nonStrikerIndex][1]);
  }
  else
  {
   for(int i = 0; i < GameData.battingData[nonStrikerIndex].length; i++) 
   {
    batterStats[nonStrikerIndex][i] = awayStats[nonStrikerIndex][i];
   }
   loadPlayerRatings(nonStrikerIndex, batterStats[nonStrikerIndex][1]);
  }
 }
 
 /**
  * Runs only once bowlerIndex is above 0, and the striker is checked first. The new batter is row
  * bowlerIndex+1; for example, bowlerIndex 3 brings in row 4. If the non-striker was flagged
  * instead, the old striker moves to the non-striker's end and the newcomer takes strike.
  */
 public void setNewStriker()
 {
  if(bowlerIndex > 0)
  {
   if(batterStats[strikerIndex][15] == 1)
   {
    System.out.println("here in set new striking batsman");
    strikerIndex = (byte)(1 + bowlerIndex);
    loadStrikerStats();
   }
   else if(batterStats[nonStrikerIndex][15] == 1)
   {
    byte temp = strikerIndex;
    strikerIndex = (byte)(1 + bowlerIndex);
    nonStrikerIndex = temp;
    loadStrikerStats();
    loadNonStrikerStats();
   }
  }
 }
 
 public void scoreBallRuns()
 {
	// Only legal deliveries count towards the bowler's balls in the over

	  if(!ballHit && !hasPendingSave && active)
	  {
		  
	   // Column 11 counts legal balls, and its value of 6 drives the over-end swaps and screen
	   // selection.
	   bowlerStats[currentBowler][11]++;

	  }

	  if(active)
	  {
	   // Column 19 counts every delivery while active is true.
	   bowlerStats[currentBowler][19]++;
	  }
	  
	  
	  if(active && !hasPendingSave)
	  {
	   // A hasPendingSave ball is not counted in the striker's column 16.
	   batterStats[strikerIndex][16]++;
	  }

	  // The wide or no-ball penalty of 1 is added on top of any runs scored below.
	  if(hasPendingSave || ballHit)
	  {
	   showMessage("getRuns wide ball and noball");
	   
	   ballsPerInnings++;
	   awayScore++;
	   bowlerStats[currentBowler][15]++;
	   bowlerStats[currentBowler][17]++;
	   bowlerStats[currentBowler][20] = 1;
	  }
	  
	  
	  
	  // checkFour already returns false when checkSix is true; both update atEdge and
	  // ballElevation, and applyShot may also run, so they are called up to three times per scored
	  // ball.
	  if(checkFour() && !checkSix())
	  {
		   showMessage("getRuns checkFourRuns");
		   
	   batterStats[strikerIndex][12] += 4;

	   bowlerStats[currentBowler][15] += 4;
	   bowlerStats[currentBowler][17] += 4;
	   bowlerStats[currentBowler][20] = 4; // This is for match commentary
	   ballsPerInnings += 4;

	   batterStats[strikerIndex][13]++;
	   if(gameMode == 0) 
	   {
	    fours++;
	    readWriteSettings((byte)(1));
	   }
	   
	   // A four adds 2 to batter column 9 and removes 2 from bowler column 3; a six shifts these
	   // by 3 in the opposite directions.
	   batterStats[strikerIndex][9] +=2;
	   bowlerStats[currentBowler][3] -=2;
	   
	   // A boundary on the sixth legal ball changes strike for the next over.
	   if(bowlerStats[currentBowler][11] == 6) 
	   {
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  } 
	  
	  else if(checkSix())
	  {
		   showMessage("getRuns checkSixRuns");
	   batterStats[strikerIndex][12] += 6;

	   bowlerStats[currentBowler][15] += 6;
	   bowlerStats[currentBowler][17] += 6;
	   bowlerStats[currentBowler][20] = 6; // This is for match commentary
	   ballsPerInnings += 6;

	   batterStats[strikerIndex][14]++;
	   if(gameMode == 0) 
	   {
	    savedGold++;
	    readWriteSettings((byte)(1));
	   }
	   
	   batterStats[strikerIndex][9] -=3; 
	   bowlerStats[currentBowler][3] +=3;
	  
	   if(bowlerStats[currentBowler][11] == 6) 
	   {
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  }
	  else 
	  {
	   showMessage("getRuns other narmal");
	   batterStats[strikerIndex][12] += ballRuns;

	   bowlerStats[currentBowler][15] += ballRuns;
	   bowlerStats[currentBowler][17] += ballRuns;
	   ballsPerInnings += ballRuns;
	   bowlerStats[currentBowler][20] = ballRuns; // This is for match commentary
	   
	   if(ballRuns == 0)
	   {
		   showMessage( "  DOT BALLLLLLLLLLLLLLLLL  " + ballRuns );
		   // Only a zero-run ball in this branch lowers column 9 by 1.
		   batterStats[strikerIndex][9] -= 1;
	   }
	   
	   // Odd runs swap the batsmen, except on the last ball of the over
	   if((ballRuns % 2 == 1 && bowlerStats[currentBowler][11] != 6) || (ballRuns % 2 == 0 && bowlerStats[currentBowler][11] == 6)) 
	   {
	    // Worked cases: 1 run on ball 3 swaps ends, 2 runs on ball 6 swaps ends for the new over,
	    // and 1 run on ball 6 leaves the batters as they are.
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  }
	  
	  if(!ballHit && !hasPendingSave)
	  {
	   // The count is clamped to at least 1, so the write goes to row 0 instead of index -1.
	   if(assets.deliveryCount <=0)
		{
			assets.deliveryCount=1;
		}
	   assets.deliveryLog[assets.deliveryCount-1][5]  = bowlerStats[currentBowler][20];
	  }
	  updatePower();
	  ballDelay = 220;  
	  ballsInPlay = true;
	  
	  hideMessage("in getruns noball"+ballHit);
	  
	  // A ballHit ball sets ballMissed, and a missed ball stays missed through a pending save;
	  // every other case clears it.
	  if(ballHit)
	  {
		  ballMissed = true;

	  }
	  
	  else if(ballMissed && hasPendingSave)
	  {
		  ballMissed = true;	   
	  } 
	  else
	  {
		  ballMissed =false;
	  }
	  
	  hideMessage(" *************************************** ");
	  
	  ballHit = false;
	  hasPendingSave = false;

	  int totBalls = bowlerStats[currentBowler][11];

	  // Clamped to at least 1 so that row 0 is used before any legal ball.
	  if(totBalls == 0)
	  {
	   totBalls = 1;
	  }

	 
	  if(batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1)
	  {
	   assets.deliveryLog[totBalls-1][7] = 1;
	  }
	  else
	  {
	   assets.deliveryLog[totBalls-1][7] = 0;
	  }
	  
	  // Each threshold fires once per innings because its latch flag is checked first.
	  if(ballsPerInnings >= 50 && !fiftyFlag)
	  {
	   fiftyReached = true;
	   fiftyFlag = true;
	  }
	  if(ballsPerInnings >= 100 && !hundredFlag)
	  {
	   fastMode = true;
	   hundredFlag = true;
	  }
	  if(ballsPerInnings >= 150 && !musicEnabled)
	  {
	   autoSave = true;
	   musicEnabled = true;
	  }
	  if(ballsPerInnings >= 200 && !hardMode)
	  {
	   isBowled2 = true;
	   hardMode = true;
	  }
	 }
 

/**
 * Clears batterStats rows 0 to 10 only; rows 11 to 14 keep their values.
 */
public void clearInningsStats()
 {
  ballsPerInnings = 0;
  strikerIndex = 0;
  nonStrikerIndex = 1;
  ballRuns = 0;
  bowlerIndex = 0;
  awayScore = 0;
  ballHit=false;
  hasPendingSave=false;
  ballsInPlay = false;
  for(int i=0;i<11;i++)
  {
   for(int j=0;j<batStatCount;j++)
   {
    batterStats[i][j] = 0;
   }
  }
 }
 
 
/**
 * Repeats the per-ball reset of initMatch without choosing a screen, then clears the innings
 * totals, both stat tables and menuLevel. It does not change phase, so loadBallTable loads block 0
 * unless phase is already -1.
 */
public void resetForNextBall()
{
	ballBounce = false;
	  batsmanSwept = false;
	  autoReplay = false;
	  bowlerSpun = false;
	   ballsInOver = 0;
	   isBowled = false;
	   ballOutOfGround = false;
	   freeHitFlag = false;
	   batsmanOut = false;
	  
	  ballRuns = 0;
	  canBat = true;
	  
	  fieldSetupDone=false;
	  
	  if (!bowlingComplete) 
	   ballVelY=0;
	  
	  bowlingComplete = false;
	  ballSpin2 = 0;
	  ballSpeedIndex = 0;
	  bouncedOnce=false;
	  isFoul=false;
	  ballSwing=false;
	  isSpinChange=false;
	  ballX2=0;
	  arcIndexA=0;
	  aimIndex=0;
	  ballBowled2 = false;
	  ballDropped = false;
	  fielderCatchIndex = 0;
	  ballTimerTick=0;
	  aimX=homeCursorX;
	  aimY=homeCursorY;
	  
	  targetRow = 0;
	  targetCol = 0;
	  byeCount = 0;
	  extrasNoBalls = 0;
	  boundaryRunsCount = 0;
	  extrasLegByes = 0;
	  ballsBowled = 0;
	  currentRange = -1;
	  ballStartX = 0;
	  ballStartY = 0;
	  batterBaseX=homeCursorX;
	  batterBaseY=homeCursorY;
	  batterOffsetX=0;
	  batterOffsetY=0;
	  
	  currentShot = actionGrid[3][3] = 0;
	  
	  onReset();
	  
	  ballX3= GameData.releasePoints[bowlerType][0];
	  ballY2=GameData.releasePoints[bowlerType][1];
	  actionGrid[4][3] = 0;
	  actionGrid[2][3] = 0;
	  actionGrid[6][3] = 0;
	  actionGrid[2][1] = 124;
	  actionGrid[2][2] = 120;
	  actionGrid[6][1] = 190;
	  actionGrid[6][2] = 260;
	  
	  buttons[0][0].setFrame(currentShot);
	  
	  buttons[0][1].setFrame(29);
	  
	  buttons[1][0].setFrame(GameData.bowlerFrames[bowlerType][0]);
	  
	  actionGrid[1][3] = 0;
	  setSpriteAlt(3, 0, 0);
	   
	   inningsOver = false;
	   prepareDelivery();

	   batsmanRunning = false;
	   loadBallTable();

	   ballStartX = 0;
	   ballStartY = 0;
	   clearCounters();

	   loadLaneLimits();
	   cameraX = 0;
	   cameraY = 0;
	   updateCenter();
	   ballTimer=0;
	   playerTurn=0;
	   atEdge=false;
	   batsmanX=124;
	   batsmanY=120;
	   bowlerX=190;
	   bowlerY=260;
	   bowlerAnim=22;
	   gameOver=false;
	   
	   actionGrid[0][3] = 0;
	   ballLength = GameData.ballLengths[0];
	   setSpriteAndReset(8, 0, 0);
	   ballSpeed2=0;
	   loadLaneTable();
	   resetAnimation();
	   catchAttempted = false;
	   ballInPlay = false;
	   for (int i = 0; i < GameData.ballFlagSets[crossX * 7 + ballPhase].length; i++) 
	   {
	    ballFlags[i] = 0;
	   }
	   
	   hasPendingSave=false;
	   ballHit=false;
	   catchTaken = false;
	   ballMissed =false;
	   
	   // These clears happen last, so the tables are empty when startInnings reloads them.
	   clearInningsStats();
	   clearBattingTable();
	   
	   autoReplay = false;
	   ballFinished = false;
	   active = true;
}

/**
 * Distances are measured in screen space, with the camera offsets applied. For example, with
 * ballLength2 400 the radius is 200: a distance of 150 returns false, 250 returns true, and 520
 * also sets atEdge.
 */
public boolean checkFour()
{
	int e1 = distanceBetween(centerX, centerY, ballX3 - cameraX + cameraOffsetX, ballY2 - cameraY + cameraOffsetY);
	if ((e1 < ballLength2 >> 1 && !ballOutOfGround && actionGrid[3][3] != 16) || checkSix()) 
		return false;
	if (e1 >= (ballLength2 >> 1) + 300 || ballOutOfGround) 
	{
		atEdge = true;
		// applyShot(5) is applied only when the camera has moved from 0.
		if (cameraX != 0) 
			applyShot(5);
	}
	return true;
}	

/**
 * A six needs both the current distance and the recorded ballElevation to exceed the radius, so a
 * ball that lands inside the radius and then runs past it does not count.
 */
public boolean checkSix()
{
	int e1 = distanceBetween(centerX, centerY, ballX3 - cameraX + cameraOffsetX, ballY2 - cameraY + cameraOffsetY);
	// Remember how far the ball was while it was still in the air
	if (swingHistory[targetRow][aimIndex] < 0 && !ballBounce)
		ballElevation = distanceBetween(centerX, centerY, ballX3 - cameraX + cameraOffsetX, ballY2 - cameraY + cameraOffsetY);
	
	hideMessage("ballRadius "+e1+" checkelevation "+ballElevation+" boundary   "+(ballLength2>>1)+"ballBounce"+ballBounce);
	if ((e1 < ballLength2 >> 1 && !ballOutOfGround && actionGrid[3][3] != 16) || 
			ballElevation <= ballLength2 >> 1) 
	{
		return false;
	}
	
	hideMessage("here in Six");
	if (e1 >= (ballLength2 >> 1) + 300 || ballOutOfGround) 
	{
		atEdge = true;
	}
	return true;

}
public void checkCaughtOut() 
{
	
	// The tile is looked up at the ball's screen position; only the three listed tile codes count
	// as a catch.
	int c = getTileAt(ballX3 - cameraX + cameraOffsetX, ballY2 - cameraY + cameraOffsetY);
	computeBallAngle();
	
	if (c == 47 || c == 48 || c == 88) 
	{
		fieldLimit = fieldLimit +1;
		catchTaken = true;
		fieldLimit = 0;

		// Storing 16 stops checkFour and checkSix from returning false just because the ball is
		// inside the radius.
		actionGrid[3][3] = 16;

		hideMessage(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
		ballStats[6] = 5;
		
		// fieldingDelay is started only outside auto replay.
		if(!autoReplay)
		{
			 fieldingDelay=1;
		}

	}
}

public void checkMaidenOver() {
	// Column 17 holds the runs conceded this over; a zero total adds one to column 18, and
	// otherwise column 17 is reset for the next over.
	if (bowlerStats[currentBowler][17] == 0) {
		showMessage("Maiden Over");
		bowlerStats[currentBowler][18]++;
	}
	else {
		showMessage("Not Maiden Over");
		bowlerStats[currentBowler][17] = 0;
	}
}

// True when one of the away team's listed bowlers, other than the excluded one, can still bowl
public boolean hasBatsmenRemaining(int temp) {
	// temp is the starting count, so any positive argument makes this return true; only the first
	// 5 entries of the team's bowler list are checked.
	for (int i=0; i<5; i++) {
		if (!(GameData.teamBowlers[awayTeam][i] == excludedIndex) && bowlerStats[GameData.teamBowlers[awayTeam][i]][12] != currentFilter) ++temp;
	}
	if (temp>0)return true;
	else return false;
}

public boolean checkRunOut()
{

	int e1 = distanceBetween(centerX, centerY, ballX3 - cameraX + cameraOffsetX, ballY2 - cameraY + cameraOffsetY);
	// The message is only logged and does not change the result.
	if(ballState == 5 && actionGrid[3][3] == 10)
	{
		 showMessage(" :: ::::::: RUN OUT CHANCE :::::::: " );
	}


	// The required distance depends on batter column 1: value 0 needs ballLength2>>4 and values 1
	// or 2 need ballLength2>>3. For example, with 400 these are 25 and 50; any other value returns
	// false.
	if(batterStats[strikerIndex][1] == 0 && (actionGrid[3][3] == 6 || actionGrid[3][3] == 9 || (ballState == 5 && actionGrid[3][3] == 10)))
	{
		if(e1 >= ballLength2 >> 4)
		{


			return true;
		}
		else
		{

			return false;
		}
	}
	else if((batterStats[strikerIndex][1] == 1 || batterStats[strikerIndex][1] == 2) && (actionGrid[3][3] == 6 || actionGrid[3][3] == 9 || (ballState == 5 && actionGrid[3][3] == 10)))
	{
		if(e1 >= ballLength2 >> 3)
		{

			return true;
		}
		else
		{

			return false;
		}
	}
	return false;
}

/**
 * positionValue must be a valid row of GameData.ratingTable; its four entries fill columns 8 to
 * 11.
 */
public void loadPlayerRatings(int index, int positionValue) 
{
	batterStats[index][8] = GameData.ratingTable[positionValue][0];
	batterStats[index][9] = GameData.ratingTable[positionValue][1];
	batterStats[index][10] = GameData.ratingTable[positionValue][2];
	batterStats[index][11] = GameData.ratingTable[positionValue][3];
}

public void loadScorecard() {
	// The bowling table comes from the team that is not batting: fieldingOrder belongs to the
	// bowlerIndexA team, which bowls when gameMode is 1.
	if (gameMode == 1) {
		for (int i=0; i<11; i++) {
			for (int j=0; j<GameData.bowlingData[i].length; j++) {
				bowlerStats[i][j] = fieldingOrder[i][j];
			}
		}
	}
	else {
		for (int i=0; i<11; i++) {
			for (int j=0; j<GameData.bowlingData[i].length; j++) {
				bowlerStats[i][j] = awayBars[i][j];
			}	
		}      
	}
}

/**
 * Zeroes bowlerStats rows 0 to 10 and resets menuLevel, so the round count restarts together with
 * the bowling figures.
 */
public void clearBattingTable() {
	for (int i=0; i<11;i++) {
		for (int j=0; j<bowlStatCount;j++) {
			bowlerStats[i][j] = 0;
		} 
	}
	menuLevel = 0;
}

public void prepareDelivery() {}

public void loadBallTable()
{
	byte temp=0;
	if(phase==-1)
	{
		temp=commentaryIndex;
	}
	// Block start row: for example, commentaryIndex 2 copies ballTable rows 18 to 26.
	int i=temp*9;
	fielderCount=9;
	
	for(int j=0;j<fielderCount;j++)
	{
		for(int l=0;l<activeBallTable[j].length;l++)
		{
			activeBallTable[j][l]=ballTable[i+j][l];
		}
		// Each fielder's state is applied right after its row is copied, and the angles are
		// updated only after all 9 rows are loaded.
		applyFielderState(j);
	}
	updateFielderAngles();
	if(phase!=-1)
	{
		placePlayers();
	}

}
}
