/*
 * Runs the screens of a tournament mode: choosing the player's team, drawing eight teams into two
 * groups of four or a knockout bracket, moving the player through group, semi-final and final
 * opponents, and showing option, confirmation and squad-stat screens. drawTeams puts the player's
 * team first in drawOrder; buildBracket then splits that order into fieldAnimX and bottomSeeds and
 * builds round-robin fixture tables, while rankTeams picks knockout winners from the same order.
 * advanceStage moves batPhase and defenseMode forward and sets activeState, the next opponent,
 * which paintStage and paintDrawResult show. Several paint methods also poll the select and
 * confirm keys and switch SCREEN when pressed, so painting drives screen changes. State is shared
 * through public and static fields rather than parameters.
 */
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas implements GameData {

	// =========================================================================
	// ============================ DATA MEMBERS  ==============================
	// =========================================================================

	public static int SCREEN = 0;
	/**
	 * Row index of the highlighted entry; option rows and the team-pick cursor step 19 pixels per
	 * row, stat rows 20.
	 */
	public static int menuCursor = 0;
	public static int gameTick = 0;
	/**
	 * Indexed as buttons[group][slot]; group 22 holds the two badges drawn beside team names and
	 * group 9 the team-pick cursor.
	 */
	public AnimatedSprite[][] buttons;
	public SpriteSheet[] sprites;
	// Team chosen by the player
	public static int idleState = 0;
	// Current opponent team
	public static int activeState = 1;
	public static int pendingSelect = 0;
	public static int pendingConfirm = 0;
	public int homeTeam = 0;
	/**
	 * Team whose 15-entry block of kO is copied into groupTeams; the right stats screen also shows
	 * it.
	 */
	public int bowlerIndexA = 0;
	public int awayTeam = 1;
	/**
	 * Rows 0 to 10 are read by paintRightStats: column 0 is passed to drawListItem and column 1
	 * sets the first bar width.
	 */
	public int[][] battingOrder = new int[15][8];
	public int[][] fieldingOrder = new int[15][11];
	/**
	 * Same layout as battingOrder and fieldingOrder, but for awayTeam on the left stats screen.
	 */
	public int[][] awayStats = new int[15][8];
	public int[][] awayBars = new int[15][11];
	public static byte gameMode = 0;
	public static int menuChoice = -1;
	/**
	 * Filled with 15 entries from kO whenever a match is started from the stage or draw screens.
	 */
	public static int[] groupTeams = new int[15];
	public boolean isTrainingMode;
	private int animStep2 = 0;
	public boolean hasWonA = false;
	public int batterHoldTime = 0;
	public int catchRadius2;
	public boolean cursorAMoved;
	public int cursorB;
	public boolean cursorBMoved;
	public int activeCursor;
	/**
	 * Copy of drawOrder[0..3]; after drawTeams, index 0 is the player's team.
	 */
	public int[] fieldAnimX = new int[4];
	/**
	 * Copy of drawOrder[4..7], the other group.
	 */
	public int[] bottomSeeds = new int[4];
	/**
	 * The player's team and one group rival; advanceStage sets which slot each takes, and that
	 * picks the semi-final pairing.
	 */
	public int[] round1Scores = new int[2];
	/**
	 * Two neighbouring teams of bottomSeeds, picked in buildBracket as the other group's
	 * qualifiers.
	 */
	public int[] round2Scores = new int[2];
	public int[] finalTeams = new int[2];
	/**
	 * Compared as a count of group results in advanceStage: 2 or 3 lets the player reach the
	 * semi-finals.
	 */
	public int hatTrickCount = 0;
	public int[] drawOrder = new int[8];
	public boolean[] drawn = new boolean[8];
	public boolean drawing = false;
	/**
	 * Next free slot of drawOrder while drawTeams runs.
	 */
	public int confirmStep = 0;
	public int drawPick = 0;
	/**
	 * Knockout first-round winners, one per pair of drawOrder slots.
	 */
	public int[] gameStats = new int[4];
	/**
	 * The two semi-final winners of the knockout draw.
	 */
	public int[] errorBonus = new int[2];
	/**
	 * The player's opponent in each knockout round, indexed by menuStep.
	 */
	public int[] rankSeeds = new int[3];
	/**
	 * Knockout round reached, 0 to 2; paintDrawResult reveals winners only for rounds already
	 * reached.
	 */
	public byte menuStep = 0;
	public boolean canDropSteed = false;

	// =========================================================================
	// =============================== PAINTERS  ===============================
	// =========================================================================

	public void paintMatchSetup(Graphics g) {
		paintFrame(g);
		int topY = 128;
		drawCorners(g);
		// Draw Team Icons
		int width=sprites[9].getFrame(50).getWidth(0);
		int height=sprites[9].getFrame(50).getHeight(0);
		// Icons sit width+15 pixels either side of x 120 and are centred on y 160, the right one
		// with transform 2; width 40 and height 30 give x 65 and 175 at y 145.
		sprites[9].drawFrame(g,50,120-width-15,160-(height>>1),0);
		sprites[9].drawFrame(g,50,120+width+15,160-(height>>1),2);
		sprites[9].drawFrame(g, 53, 120, 152, 0);
		buttons[22][0].setAnimStep(animStep2);
		buttons[22][0].setX(53);
		buttons[22][0].setY(151);
		buttons[22][0].paint(g);

		buttons[22][1].setAnimStep(animStep2);
		buttons[22][1].setX(145);
		buttons[22][1].setY(151);
		buttons[22][1].paint(g);
		
		// Opponent's name goes over the right icon at x 170, the player's team over the left at x
		// 70.
		drawMenuItem(g, getText(285 + activeState), 170, topY-8, 17, 0x0, 3);
		drawMenuItem(g, getText(285 + idleState),70,topY-8,17,0x0,3);

		drawMenuItem(g,getText(250), 44, 6,17,0,2);
		drawMenuItem(g,getText(249), 190, 6,17,0,2);

	}
	
	/**
	 * Same layout as paintMatchSetup, but names catchRadius2 and cursorB and adds two selector
	 * boxes per side.
	 */
	public void paintMatchPreview(Graphics g) {
		paintFrame(g);
		drawCorners(g);
		int width=sprites[9].getFrame(50).getWidth(0);
		int height=sprites[9].getFrame(50).getHeight(0);
		// Draw Team Icons
		sprites[9].drawFrame(g,50,120-width-15,160-(height>>1),0);
		sprites[9].drawFrame(g,50,120+width+15,160-(height>>1),2);
		sprites[9].drawFrame(g, 53, 120, 152, 0);

		buttons[22][1].setAnimStep(animStep2);
		buttons[22][1].setX(145);
		buttons[22][1].setY(151);
		buttons[22][1].paint(g);
		if(catchRadius2 != catchRadius2)
			buttons[22][0].setFrame(0 + catchRadius2);
		if(cursorB != cursorB)
			buttons[22][1].setFrame(0 + cursorB);
		buttons[22][0].setAnimStep(animStep2);
		buttons[22][0].setX(53);
		buttons[22][0].setY(151);
		buttons[22][0].paint(g);
//		Draw boxes (unselected)
		sprites[9].drawFrame(g, 67, 66, 122, 0); 
		sprites[9].drawFrame(g, 67, 66, 197, 1); 
		// activeCursor picks which side gets highlight frame 68; its moved flag chooses the top
		// box at y 122 over the bottom one at y 197.
		if (activeCursor == 0)
		{
			// Draw selected box
			if (cursorAMoved)
				sprites[9].drawFrame(g, 68, 66, 122, 0);
			else
				sprites[9].drawFrame(g, 68, 66, 197, 1);
		}
		sprites[9].drawFrame(g, 67, 150, 122, 0); 
		sprites[9].drawFrame(g, 67, 150, 197, 1); 
		if (activeCursor == 1)
		{
			if (cursorBMoved)
				sprites[9].drawFrame(g, 68, 150, 122, 0);
			else
				sprites[9].drawFrame(g, 68, 150, 197, 1);
		}
		drawMenuItem(g, getText(285 + catchRadius2), 70, 103, 17, 0x0, 3);
		drawMenuItem(g, getText(285 + cursorB), 170, 103, 17, 0x0, 3);

		drawMenuItem(g,getText(250), 44, 6,17,0,2);
		drawMenuItem(g,getText(249), 190, 6,17,0,2);
	}

	public int batPhase = 0;
	public byte defenseMode = 0;
	public int[][] groupOrder = new int[3][3];
	public int[][] outfieldTable = new int[6][2];
	public int[][] bottomPairs = new int[6][2];
	public boolean finishedScreen=false;

	/**
	 * Splits the drawn teams into the two groups and builds the group fixtures.
	 */
	public void buildBracket() {
		// Clears the result count and stage so a new bracket always starts in the group stage.
		hatTrickCount = 0;
		batPhase = 0;
		// Reads drawOrder as left by drawTeams, so that must run first.
		for(int i = 0; i<fieldAnimX.length;i++)
			fieldAnimX[i]=drawOrder[i];
		for(int i = 0; i<bottomSeeds.length;i++)
			bottomSeeds[i]=drawOrder[i+4];
		// Opponents of the player's team in the group stage
		for(int i=0; i<3;i++)
			groupOrder[0][i] = fieldAnimX[i+1];
		// Trace for six rows: rem 0 gives 0v1, 1 gives 1v3, 2 gives 0v2, 3 gives 1v2, 4 gives 0v3,
		// and the last row 2v3, so each group plays all six pairs and the team at index 0 plays in
		// rows 0, 2 and 4.
		int fwdA=0,backA=4;
		for(int rem=0;rem!=outfieldTable.length;rem++)
		{
			if(rem % 2 == 0)
			{
				fwdA++;
				outfieldTable[rem][0] = fieldAnimX[0];
				outfieldTable[rem][1] = fieldAnimX[fwdA];
				bottomPairs[rem][0] = bottomSeeds[0];
				bottomPairs[rem][1] = bottomSeeds[fwdA];
			}
			else
			{
				if (rem<outfieldTable.length-1)
				{
					backA--;
					outfieldTable[rem][0] = fieldAnimX[1];
					outfieldTable[rem][1] = fieldAnimX[backA];
					bottomPairs[rem][0] = bottomSeeds[1];
					bottomPairs[rem][1] = bottomSeeds[backA];
				}
				else
				{			
					outfieldTable[rem][0]=fieldAnimX[2];
					outfieldTable[rem][1]=fieldAnimX[3];
					bottomPairs[rem][0]=bottomSeeds[2];
					bottomPairs[rem][1] = bottomSeeds[3];
				}
			}
		}
		// Now set team to first opponent of the group
		activeState = groupOrder[batPhase][0];
		// Pick two neighbouring teams of the other group
		int botTm=randomRange(1,3);
		// botTm-1 sits one below botTm, so with botTm from 1 to 3 both indexes stay within
		// bottomSeeds.
		round2Scores[0] = bottomSeeds[botTm];
		round2Scores[1] = bottomSeeds[botTm-1];
	}
	
	/**
	 * Rebuilds both fixture tables from the current fieldAnimX and bottomSeeds with the same loop
	 * as buildBracket, leaving stage, results and opponents untouched.
	 */
	public void rebuildPairs()
	{
		int fwdA=0,backA=4;
		for(int rem=0;rem!=outfieldTable.length;rem++)
		{
			if(rem % 2 == 0)
			{
				fwdA++;
				outfieldTable[rem][0] = fieldAnimX[0];
				outfieldTable[rem][1] = fieldAnimX[fwdA];
				bottomPairs[rem][0] = bottomSeeds[0];
				bottomPairs[rem][1] = bottomSeeds[fwdA];
			}
			else
			{
				if (rem<outfieldTable.length-1)
				{
					backA--;
					outfieldTable[rem][0] = fieldAnimX[1];
					outfieldTable[rem][1] = fieldAnimX[backA];
					bottomPairs[rem][0] = bottomSeeds[1];
					bottomPairs[rem][1] = bottomSeeds[backA];
				}
				else
				{			
					outfieldTable[rem][0]=fieldAnimX[2];
					outfieldTable[rem][1]=fieldAnimX[3];
					bottomPairs[rem][0]=bottomSeeds[2];
					bottomPairs[rem][1] = bottomSeeds[3];
				}
			}
		}
	}

	/**
	 * Controls rounds and group. Picks the next opponent for the group,
	 * semi final and final stages.
	 */
	public void advanceStage()
	{
	handleMenuInput();
		// Group stage finished
		if(defenseMode==2&&batPhase==0)
		{
			// defenseMode 2 means the third group match has been reached; two or more results move
			// the player on.
			if (hatTrickCount>=2)
			{
				// With 2 the player takes slot 1 and a random rival slot 0; with 3 the slots swap,
				// so the player meets a different round2Scores team.
				if (hatTrickCount==2)
				{
					round1Scores[0] = fieldAnimX[randomRange(1,3)];
					round1Scores[1] = fieldAnimX[0];
				}else
					if (hatTrickCount==3)
					{
						round1Scores[1] = fieldAnimX[randomRange(1,3)];
						round1Scores[0] = fieldAnimX[0];
					}
				batPhase=1;
			}
			else
			{
				// Has not earned enough wins to continue
				hasWonA = false;
				finishedScreen = false;
				// Sets the end screen without returning, so the switch below still runs with
				// batPhase 0.
				SCREEN = 4;
			}
		}
		
		switch(batPhase)
		{
			case 0: // Group stage
				if (defenseMode<2)
					defenseMode++;
				// buildBracket already chose opponent [0][0]; each call bumps defenseMode first,
				// giving [0][1] then [0][2], and it then stays at 2. Only row 0 of groupOrder is
				// filled.
				activeState = groupOrder[batPhase][defenseMode];
				break;
			case 1: // Semi final
				// Semi-finals pair round1Scores[0] with round2Scores[1] and round1Scores[1] with
				// round2Scores[0], so the opponent follows the player's slot.
				if(round1Scores[0]==idleState)
					activeState = round2Scores[1];
				else
					activeState = round2Scores[0];
				break;
			case 2: // Final
				finalTeams[0]=idleState;
				short chosenTm = randomRange(0,1);
				// The final opponent is a random team from the other semi-final, the one the
				// player was not in.
				if (round1Scores[0]==idleState)
					finalTeams[1]= (chosenTm==0)?round2Scores[0]:round1Scores[1];
				else
					finalTeams[1]=(chosenTm==0)?round2Scores[1]:round1Scores[0];
				activeState = finalTeams[1];
				break;
			default:
				// Any stage past the final ends the tournament and returns before activeState
				// changes.
				hasWonA = false;
				finishedScreen = false;
				SCREEN = 4;
				return;
		}
	}

	public void paintStage(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);	
		int screenTop=20;
		int drawY=30;
		// Horizontal and vertical offsets of the layout
		int Xx1=0;
		// Xx1 and Xx2 stay 0, so every offset built from them drops out.
		int Xx2=0;
		sprites[9].drawFrame(g, 35,0,drawY,0);
		for (short lft=0; lft!=2; lft++)
		{
			drawMenuItem(g, getText(346 + lft), (lft==0)?70:170, screenTop+19-Xx2, 17, 0,3);
		}
			for (short i=0; i!=4; i++)
			{
				sprites[9].drawFrame(g, 24,Xx1+40, screenTop+38+i*19-2-Xx2,0);
				sprites[9].drawFrame(g, 24,Xx1+40+100, screenTop+38+i*19-2-Xx2,0);
				// The left column lists the player's group, its first row (the player's team) in
				// style 3.
				drawMenuItem(g, getText(285+fieldAnimX[i]), 70, screenTop + 38 + i*19-Xx2, 17, 1, (i==0)?3:2);
				drawMenuItem(g, getText(285+bottomSeeds[i]), 170, screenTop + 38 + i*19-Xx2, 17, 1, 2);
			}
		switch(batPhase)
		{
		case 0:
			// Title
			drawMenuItem(g, getText(346), 100, 145, 17, 1, 3);
			drawMenuItem(g, getText(347), 195, 145, 17, 1, 3);
			// Runs one row more than the fixtures: stage 0 puts a box at y 143 behind the titles,
			// then rows at 162, 181 and so on back the six fixtures, whose text sits 3 pixels
			// lower.
			for (int stage=0; stage!=outfieldTable.length+1;stage++)
			{
				int drw=157+(stage-1)*19;
				drw=drw+5;
				g.setColor(0xffffff);
				for(int clm=0;clm!=2;clm++)
					BaseCanvas.fillBox(g, 60+(clm*90), drw, 89, 18);
				BaseCanvas.fillBox(g, 2, drw, 59, 18);
			}
			// Highlight the row of the current group match
			int emphasize=0;
			// defenseMode 0, 1 and 2 map to rows 0, 2 and 4, the player's three fixtures as built
			// by buildBracket.
			switch(defenseMode)
			{
				case 0:
					emphasize=0;
					break;
				case 1: 
					emphasize=2;
					break;
				case 2:
					emphasize=4;
					break;
			}
			for (int stage=0; stage!=outfieldTable.length;stage++)
			{
				// Match numbers run 1 to 6 for the group fixtures.
				drawMenuItem(g, getText(354) + (stage + 1), 17-((Xx1/3)*2), 160+stage*19+5, 20, stage==emphasize?0:1, 3);
				drawMenuItem(g, getText(285+outfieldTable[stage][0]) + " vs " + getText(285+outfieldTable[stage][1]), 102-((Xx1/3)*2), 160+stage*19+5, 17, stage==emphasize?0:1, 3);
				drawMenuItem(g, getText(285+bottomPairs[stage][0]) + " vs " + getText(285+bottomPairs[stage][1]), 197-((Xx1/3)*2), 160+stage*19+5, 17, stage==emphasize?0:1, 3);
			}
			break;
		case 1: // Semi finals
			for (short hgt=0; hgt!=3;hgt++)
			{
				int drw=157+hgt*19;
				g.setColor(0xffffff);
				BaseCanvas.fillBox(g, 90, drw, 120, 18);
				BaseCanvas.fillBox(g, 30, drw, 60, 18);
			}
			drawMenuItem(g, getText(351), 150, 160, 17, 0,3);
			drawMenuItem(g, getText(285+round1Scores[0]) + " vs " + getText(285+round2Scores[1]), 150, 179, 17, round1Scores[0]==idleState?0:1, 3);
			drawMenuItem(g, getText(285+round1Scores[1]) + " vs " + getText(285+round2Scores[0]), 150, 198, 17, round1Scores[1]==idleState?0:1, 3);
			for (int pair=0; pair!=2;pair++)
			{
				// Semi-finals are numbered outfieldTable.length + pair + 2, which gives 8 and 9.
				drawMenuItem(g, getText(354) + (outfieldTable.length + pair + 2), 60, 179+pair*19, 17, 1, 3);
			}
			break;
		case 2: // Final
			for (short col=0; col!=2;col++)
			{
				int drw=157+col*19;
				g.setColor(0xffffff);
				BaseCanvas.fillBox(g, 90, drw, 120, 18);
				BaseCanvas.fillBox(g, 30, drw, 60, 18);
			}
			drawMenuItem(g, getText(353), 150, 160, 17, 0,3);
			if (batPhase==2)
			{
				drawMenuItem(g, getText(285+finalTeams[0]) + " VS " + getText(285+finalTeams[1]), 150, 179, 17, round1Scores[0]==idleState?0:1, 3);
			}
			else
			{
				drawMenuItem(g, getText(356) + " VS " + getText(357), 150, 179, 17, round1Scores[0]==idleState?0:1, 3);
			}
			// The final is numbered 11.
			drawMenuItem(g, getText(354) + 11, 60, 179, 17, 1, 3);
			break;
		default:
			break;
		}
		// Current stage and next match
		if (batPhase!=2)
		{
			// Shows text 350+batPhase as the stage name with the next match under it; skipped in
			// the final, whose match is already listed above.
			drawMenuItem(g, getText(350 + batPhase), 120, 280, 17, 0, 3);
			drawMenuItem(g, getText(285+idleState) + " VS " + getText(285+activeState), 120, 295, 17, 1, 3);
		}
		// Input is read while painting, so one press here starts the next match and leaves this
		// screen.
		if ((isSelectPressed() || isConfirmPressed()))
		{
			selectTeams();
			// Copies column 0 of the 15-row block of kO for bowlerIndexA into groupTeams.
			for (int i = 0; i != 15; i++)
				groupTeams[i] = kO[bowlerIndexA*15 + i][0];
			SCREEN = 22;
			setSoftKeys(1);
			scheduleNextScreen(68);
			return;
		}
}
	
	/**
	 * Puts the tournament back at the first group match with no results.
	 */
	public void resetStage()
	{
		defenseMode=0;
		batPhase=0;
		hatTrickCount=0;
	}

	/**
	 * Draws the remaining teams in random order after the player's team.
	 */
	public void drawTeams()
	{
		int oldTm;
		// The player's team is marked drawn and always fills slot 0.
		drawn[oldTm=idleState]=true;
		drawOrder[0]=oldTm;
		// Needs drawing set to true, or nothing is drawn; confirmStep should start at 1, or slot 0
		// gets overwritten.
		for(;drawing;) 
		{
		drawPick = randomRange(0,7);
		// An already drawn team is rejected and a new pick is made, so no team appears twice.
		if(drawn[drawPick])
		{
			drawPick = randomRange(0,7);
			continue;
		}
		else
			drawn[drawPick]=true;	
		drawOrder[confirmStep]=drawPick;
		confirmStep++;
		// Stops once slot 7 is filled; from confirmStep 1 that is seven accepted picks, one per
		// other team, so the loop ends only after randomRange has returned every undrawn index.
		if(confirmStep>7) {drawing=false;break;}
		}	
	}
	
	/**
	 * Picks the teams that advance in each round of the knockout draw.
	 */
	public void rankTeams()
	{
		// The player's team always wins its first-round pair (slots 0 and 1) and reaches the final
		// side.
		gameStats[0]=drawOrder[0];
		errorBonus[0]=drawOrder[0];
		// For p 1 to 3 a coin picks the winner of slots 2p and 2p+1: slots 2/3, 4/5 and 6/7.
		for (int p=1;p!=4;p++)
			gameStats[p] = (randomRange(1,4) % 2 == 0) ? drawOrder[2*p] : drawOrder[2*p+1];
		// Pick advanced team
		errorBonus[1]=(randomRange(1,4) % 2 == 0) ? gameStats[2] : gameStats[3];
		// Opponents of the player's team in each round
		rankSeeds[0]=drawOrder[1];
		// Opponents by round: drawOrder[1] first, then gameStats[1] (winner of slots 2/3), then
		// errorBonus[1] in the final.
		rankSeeds[1]=gameStats[1];
		rankSeeds[2]=errorBonus[1];
	}
	
	/**
	 * Team Selection Menu. Allows user to choose a team from the roster.
	 */
	public void paintTeamPick(Graphics g)
	{
		paintFrame(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 66,0,0,0);
		int originX=55,originY=233;
		drawMenuItem(g, getText(294+batterHoldTime), 120, originY-153, 17, 0x0, 3);
		// Painting sets the shown team as the player's team on every frame.
		idleState = batterHoldTime;
		buttons[9][1].setAnimStep(animStep2);
		// originY is 233, so x is 55 + (batterHoldTime % 4) * 32; team 6 gives 55 + 2*32 = 119.
		buttons[9][1].setX(originX + (originY==0?batterHoldTime*32:(batterHoldTime%4)*32));
		buttons[9][1].setY(originY + menuCursor*19);
		buttons[9][1].paint(g);
		if(batterHoldTime != batterHoldTime)
			buttons[22][0].setFrame(0 + batterHoldTime);
		buttons[22][0].setAnimStep(animStep2);
		buttons[22][0].setX(99);
		buttons[22][0].setY(140);
		buttons[22][0].paint(g);
	}

	/**
	 * Knockout draw: unknown winners are shown as "?" until their round is reached.
	 */
	public void paintDrawResult(Graphics g)
	{
	    int drawY = 12;
	    // innerY is used as the x of the team column, not a y value.
	    int innerY = 29;

		paintFrame(g);
		sprites[9].drawFrame(g, 25,0,0,0);
		// Eight names 38 pixels apart: y 12, 50, and so on up to 278.
		for (int x=0; x!=8; ++x)
		{
			drawMenuItem(g, getText(285 + drawOrder[x]), innerY, drawY + x*38, 17, 0, 2);
		}
		// Each winner sits halfway between its pair: gr 0 at y 31, between 12 and 50, and each
		// next one 76 lower.
		for(int gr=0;gr!=gameStats.length; ++gr)
		{
			// Round 0 hides every winner; from menuStep 1 the first-round winners show.
			if(menuStep==0)
				drawMenuItem(g,"?", innerY+60, drawY+19+gr*76, 17, 0, 2);
			else
				drawMenuItem(g, getText(285 + gameStats[gr]), innerY+60, drawY+19+gr*76, 17, 0, 2);
		}
		// Semi winners at y 69 and 221, halfway between the first-round winners at 31/107 and
		// 183/259; they show from menuStep 2.
		for(int dr=0;dr!=errorBonus.length;++dr)
			if(menuStep < 2)
				drawMenuItem(g, "?", innerY -3 + 120, drawY+57+dr*152, 17, 0, 2);
			else
			{
				drawMenuItem(g, getText(285 + errorBonus[dr]), innerY -3 + 120, drawY+57+dr*152, 17, 0, 2);
			}
		drawMenuItem(g, getText(352), 206, drawY + 133, 17, 0, 3);
		if ((isSelectPressed() || isConfirmPressed()))
	    {
			// menuStep indexes rankSeeds, so it must be 0 to 2 here.
			activeState = rankSeeds[menuStep];
		    selectTeams();
		    for (int i = 0; i < 15; i++)
		    	groupTeams[i] = kO[bowlerIndexA*15 + i][0];
	        SCREEN = 22;
	        setSoftKeys(1);
	        scheduleNextScreen(68);
	        return;
	    }
	}
	
	public void resetRank()
	{
		// Back to the first knockout round, hiding all winners again.
		menuStep=0;
	}
	
	public int optionIndex=0,difficultyIndex=0,ballIndex=0
			,choice=0,bgFrame=0;
	/**
	 * Values shown for the first option, picked by optionIndex from 0 to 3.
	 */
	public int[] difficultyDelays = { 3,5,10,20};
	
	public boolean editingRight=false;
	public int coinFlip=0;
	

	/**
	 * Game Option Settings
	 */
	public void paintOptions(Graphics g)
	{
		paintFrame(g);
		paintHeaderB(g);
		int topY=126;
		// Outside training there are four option rows with labels 253 to 256.
		if (!isTrainingMode)
		{
		for (int order=0;order!=4;order++)
		{
			sprites[9].drawFrame(g,48, 0, topY-5 + order*19,0);
			sprites[9].drawFrame(g,49, 120, topY-5 + order*19,0);
			drawMenuItem(g, getText(253+order), 24, topY+order*19, 20, 0, 2);
		}
			// Each value is drawn in style 0 only when its row holds the cursor.
			drawMenuItem(g, ""+difficultyDelays[optionIndex], 180, topY+0, 17, (menuCursor==0)?0:1, 2);
			drawMenuItem(g, getText(265+difficultyIndex), 180, topY+19, 17, (menuCursor==1)?0:1, 2);
			drawMenuItem(g, getText(261+ballIndex), 180, topY+19*2, 17, (menuCursor==2)?0:1, 2);

			drawMenuItem(g, getText(268 + bgFrame), 180, topY+19*3, 17, ((menuCursor==5&&menuChoice==0)?0:1), 2);
			// Selection arrows
			drawPieceIcon(g,0,145,topY+menuCursor*19);
			drawPieceIcon(g,1,220,topY+menuCursor*19);
		} else
		{	
			// Training mode drops the first option, so labels start at 254 and every value moves
			// up one row.
			for (int order=0;order!=3;order++)
			{
				sprites[9].drawFrame(g,48, 0, topY-5 + order*19,0);
				sprites[9].drawFrame(g,49, 120, topY-5 + order*19,0);
				drawMenuItem(g, getText(254+order), 24, topY+order*19, 20, 0, 2);
			}
				drawMenuItem(g, getText(265+difficultyIndex), 180, topY+0*19, 17, (menuCursor==0)?0:1, 2);
				drawMenuItem(g, getText(261+ballIndex), 180, topY+19, 17, (menuCursor==1)?0:1, 2);
	
				drawMenuItem(g, getText(268 + bgFrame), 180, topY+(2)*19, 17, ((menuCursor==4&&menuChoice==0)?0:1), 2);
				// Row 3 has no value cell; its choice text shows in a banner at y 280 instead.
				if (menuCursor==3)
			{
				fillLabelBackground(g, getText(388+choice), 278);
				drawMenuItem(g, getText(388+choice), 120, 280, 17,(menuCursor==5&&menuChoice==0)?0:1, 2);
			}
				// Selection arrows
				drawPieceIcon(g,0,145,topY+menuCursor*19);
				drawPieceIcon(g,1,220,topY+menuCursor*19);
		}
	}

	/** Normal one team versus other. */
	public void paintConfirm(Graphics g)
	{
		paintFrame(g);
		// Top image size
		int ovHeight = sprites[9].getFrame(34).getHeight(0);
		// Get upper Y
		int upperY = 160 - ovHeight / 2;
		// The frame is centred on y 160: a height of 100 gives upperY 110.
		sprites[9].drawFrame(g, 34, 0, upperY,0);
		buttons[22][0].setAnimStep(animStep2);
		buttons[22][0].setX(95);
		buttons[22][0].setY(120);
		buttons[22][0].paint(g);
		drawMenuItem(g, getText(294+(editingRight?bowlerIndexA:awayTeam)), 120, upperY + ovHeight / 2 + 1, 17, 0,8);		
		// editingRight also decides which flag picks between texts 308 and 309: gameMode 0 gives
		// 309, but coinFlip 0 gives 308.
		drawMenuItem(g, getText(306), 120, upperY + 27 + ovHeight / 2, 17, 0x0, 3);
		if (editingRight)
			drawMenuItem(g, (gameMode==0?getText(309):getText(308)), 120, upperY + 45 + ovHeight / 2, 17, 0x0, 3);
		else
			drawMenuItem(g, (coinFlip==0?getText(308):getText(309)), 120, upperY + 45 + ovHeight / 2, 17, 0x0, 3);
		// A press moves to screen 13 and schedules screen 11.
		if ((isSelectPressed() || isConfirmPressed()))
        {
	            	SCREEN = 13;
	        		scheduleNextScreen(11);
        }
	}
	
	/**
	 * Squad stats of the away team.
	 */
	public void paintLeftStats(Graphics g)
	{
		int orY=67; // <- Paintable Stats
		paintFrame(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 56,0,38, 0);
		// The team badge frame is 2 + awayTeam.
		sprites[9].drawFrame(g, 2+awayTeam,7,39, 0);
		drawMenuItem(g, getText(294+awayTeam), 75, 41, 17, 0x0, 3);
		for (int x=0;x!=11;x++)
		{
			sprites[9].drawFrame(g, 54, 16,60+x*20, 0);
		int wx2=35;
		int hy=6;
		g.setColor(0x9f9fff);
		// The first bar shrinks as column 1 rises: 0 gives 33 pixels, 3 gives 0.
		g.fillRect(140, orY+x*20, (3 - awayStats[x][1])*11, hy);
		g.setColor(0x9f9fff);
		// The second bar scales column 3 as a percentage of 35 pixels: 100 gives 35, 50 gives 17
		// after integer division.
		g.fillRect(140+48, orY+x*20, wx2*awayBars[x][3]/100, hy);
		}
		// Passes entries awayTeam*15 and awayTeam*15+10 of kN, the first and eleventh of that
		// team's 15-entry block.
		drawPlayerList(g, kN[awayTeam*15][0],kN[awayTeam*15+10][0], 20,menuCursor);
	}

	/**
	 * Squad stats of the opponent team with the selectable player rows.
	 */
	public void paintRightStats(Graphics g)
	{
		int orY=67; // <- Paintable Stats
		paintFrame(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 56,0,38, 0);
		sprites[9].drawFrame(g, 2+bowlerIndexA,7,39, 0);
		drawMenuItem(g, getText(294+bowlerIndexA), 75, 41, 17, 0x0, 3);
		for (int x=0;x!=11;x++)
		{
			sprites[9].drawFrame(g, 54, 16,60+x*20, 0);
		}
		// Highlighted row
		sprites[9].drawFrame(g, 55, 16,60+menuCursor*20, 0);
		// Bars use the same scaling as paintLeftStats, but read battingOrder column 1 and
		// fieldingOrder column 3.
		for (int x=0;x!=11;x++)
		{
			int wx=35;
			int hy=6;
			g.setColor(0x9f9fff);
			g.fillRect(140, orY+x*20, (3 - battingOrder[x][1])*11, hy);
			int orlen=wx*fieldingOrder[x][3]/100;
			g.setColor(0x9f9fff);
			g.fillRect(140+48, orY+x*20, orlen, hy);
			drawListItem(g, x, battingOrder[x][0],20,menuCursor);
		}
		// With canDropSteed set, soft keys 8 are used and text 315 shows only when the highlighted
		// row is not enabled; otherwise soft keys 1 and text 313 always show.
		if(canDropSteed)
		{
			setSoftKeys(8);
		if(!isRowEnabled(menuCursor))
		{
			fillLabelBackground(g, getText(315),288);
			drawMenuItem(g, getText(315), 120, 290, 17, 0x0, 3);
		}
		}
		else{
		setSoftKeys(1);
		fillLabelBackground(g, getText(313),288);
		drawMenuItem(g, getText(313), 120, 290, 17, 0x0, 3);
		}
	}

}
