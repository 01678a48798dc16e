/**
 * Picks a shot outcome code from 0 to 4 for the current ball by walking a nested decision table.
 * The table is keyed first by level, then by the striker's type from batterStats, then by the
 * index that chooseFielder returns, and last by the value from batterFatigueLevel. Many cells pick
 * between two codes using randomRange, and many then have a further random chance to drop the
 * result to 0 when ballFlags[2] matches. After the table, three later rules can still change the
 * result, in this order: a ballIndex check tied to certain fielders, a rule that can lift a 0 to 2
 * or 3 for bowlerType 0, and finally ballHit, which forces 2. All inputs are fields or static
 * fields set elsewhere, so the caller must set them before calling computeHitTime.
 */
public class CricketMatch extends BaseCanvas implements GameConstants
{


  /**
   * Static, so one value is shared by every instance. In this method it is read only by the late
   * rule that can lift a 0 result, and only the values 9 and 3 take part in it.
   */
  public static int currentShot;


  /**
   * Static and shared across instances. It is compared only with 0 here, in the late rule that can
   * lift a 0 result to 2 or 3.
   */
  public static int bowlerType=0;
  /**
   * Selects the outer branch of the table. The values 0, 1 and 2 each have their own block, 3 to 5
   * share one block, and 6, 7 and 8 each have their own block. Any other value matches no case, so
   * the table is skipped and shot stays 0 until the later rules run.
   */
  public static int level=0;
  /**
   * Has one row per batter, 15 in all, and batStatCount columns. Column 1 of the striker's row is
   * read as the batter type, and only 0, 1 and 2 have branches.
   */
  public int[][] batterStats=new int [15][batStatCount];
  /**
   * Row index into batterStats for the batter facing the ball. It must stay below 15, or the read
   * of the batter type throws.
   */
  public byte strikerIndex=0;
  /**
   * Static, shared, with three entries. Only index 2 is read here: it decides whether a random
   * drop to 0 is tried (value 1, and in some cells also 0), and whether the late lift can fire
   * (value 2).
   */
  public static byte[] ballFlags=new byte[3];
  /**
   * When true, the final step overrides every earlier choice and the method returns 2.
   */
  public boolean ballHit;
  /**
   * Selects the good-ball-miss rule after the table. Only the values 0, 1 and 2 have cases, and
   * any other value skips that rule.
   */
  public int ballIndex=0;

//-----------------
  public int computeHitTime()
  {
 
    // Starts at 0, and 0 is also what comes back when no case of the level, type or fielder
    // switches matches the inputs.
    int shot=0;
   // The type is read before the table so that every branch below sees the same value for this
   // striker.
   int type=batterStats[strikerIndex][1];
    // the shot outcome depends on level, batter type, fielder and fatigue, with random picks
    int fatigueLevel=batterFatigueLevel();
    // The table handles different fielder indices at different levels. Levels 0 to 2 handle 0 to
    // 2, levels 3 to 5 handle 6 to 8, and levels 6 to 8 handle 3 to 5. Any other index leaves shot
    // at 0, but it is still checked by the ballIndex rule after the table.
    int fielderIndex=chooseFielder();
    // Each level block holds a type switch, and each type switch holds a fielder switch with
    // fatigue switches inside. The break after each inner switch is needed: without it, control
    // falls into the next case and the shot chosen so far is overwritten.
    switch(level){

    case 0:

      switch(type){

      case 0:
    // In levels 0 to 2 the fielder cases are 0, 1 and 2. With fatigue 0, this cell gives 2 when
    // randomRange(0, 1) returns 0, and 1 otherwise.
    switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=2;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // This cell tries the drop to 0 when ballFlags[2] is 0 or 1, while many later cells try it
      // only for 1. Example: fatigue 1 gives shot 2, ballFlags[2] is 0, and randomRange(0, 4)
      // returns 0, so shot becomes 0.
      if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 4)==0)
        shot=0;;

      // Ends the fielder-0 cell. Without this break, the fielder-1 cell would run and overwrite
      // shot.
      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
           if(randomRange(0, 1)==0)shot=1;
            else shot=1;
          break;
    }
       // The drop to 0 here uses randomRange(0, 6), a wider range than the (0, 4) used for fielder
       // 0.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
       // Fatigue 0 and 1 both give 2 here, and only higher fatigue gives 1 before the possible
       // drop.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;

    }
// Leaves the type switch. Without it, type 0 at level 0 would fall into the type-1 block and have
// its shot replaced.
break;

            case 1:
      switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // For type 1 at level 0, fielder 0 tries the drop only when ballFlags[2] is exactly 1, so a
      // 0 in that flag keeps the chosen shot.
      if(ballFlags[2]==1)
  if(randomRange(0, 5)==0)
        shot=0;;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
       // This cell tries the drop for ballFlags[2] values 0 and 1, unlike the fielder-0 cell just
       // above.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;
      case 2:
          // The fielder-2 cell here has no drop to 0, so its result is decided by fatigue alone: 2
          // at fatigue 0, and 1 otherwise.
          switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;
    case 2:
      switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
          break;
          case 1:
            // At level 0, type 2, fatigue 1 can already give 0 before any drop check, when
            // randomRange(0, 1) returns something other than 0.
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // Code 4 first appears here and is reachable only through the high-fatigue default
            // arm.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
  if(randomRange(0, 4)==0)
        shot=0;;

      break;
      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
           if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          default:
           if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
       // The drop range is (0, 5) for this cell, while the fielder-0 cell of the same type uses
       // (0, 4).
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


  }
// Ends the level-0 block. Without it, level 0 would run the level-1 table as well.
break;


      case 1:

      switch(type){

      case 0:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 3)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // At level 1, type 0, fielder 0, the drop is tried only when ballFlags[2] is 1, with a (0,
      // 6) range.
      if(ballFlags[2]==1)
  if(randomRange(0, 6)==0)
        shot=0;;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
       // This cell still accepts ballFlags[2] of 0 or 1 for the drop. Every later cell of level 1
       // checks only 1.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 5)==0)
        shot=0;

      break;

      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


      case 1:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
            // At fatigue 0 there is a drop check inside the fatigue case, and the one after the
            // switch also runs. A fatigue-0 ball here therefore gets two separate chances to
            // become 0.
            if(ballFlags[2]==1)
              if(randomRange(0, 5)==0)
              shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
          }
      
      // Runs for every fatigue value of this cell, after any inner check has already run.
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;;
          
          break;
     case 1:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          // High fatigue here gives 0 directly, and the drop check below cannot change that.
          shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
      break;     
      
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break; 
    }
          break;
          
    }
break;


      case 2:
          switch(fielderIndex){

      case 0:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
            // Like the level-1 type-1 cell, fatigue 1 here gets an inner drop check with range (0,
            // 4) and then the outer check with range (0, 5).
            if(ballFlags[2]==1)
              if(randomRange(0, 4)==0)
                 shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
        }
        if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
        break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
          
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
        break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          // At level 1, type 2, fielder 2 with high fatigue always gives 0, and this cell has no
          // drop check.
          shot=0;
          break; 
    }
          break;
          
    }
break;
  }
  // Ends the level-1 block. Without it, level 1 would also run the level-2 table.
  break;


      case 2:

      switch(type){

      case 0:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            shot=2;
          break;
          case 1:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      // Level 2 uses a wider (0, 8) drop range for type 0, fielder 0, so the drop is tried less
      // often when randomRange spreads its values evenly.
      if(ballFlags[2]==1)
  if(randomRange(0, 8)==0)
        shot=0;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
       // Fatigue 0 and 1 both give 2 before this drop check, which fires only for ballFlags[2]
       // equal to 1.
       if(ballFlags[2]==1)
  if(randomRange(0, 5)==0)
        shot=0;

      break;

      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


      case 1:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
            // The only drop check in this cell sits inside the fatigue-0 case. Fatigue 1 or higher
            // keeps whatever the random pick chose.
            if(ballFlags[2]==1)
              if(randomRange(0, 8)==0)
              shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            // The default arm gives 0 only when randomRange(0, 3) returns 0, and 1 otherwise.
            if(randomRange(0, 3)==0)shot=0;
            else shot=1;
          break;
          }
          break;
     case 1:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
      break;     
      
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break; 
    }
          break;
          
    }
break;


      case 2:
          switch(fielderIndex){

      case 0:
        switch(fatigueLevel){
          case 0:
            shot=1;
            // Fatigue 0 gets an inner (0, 7) drop check, and the outer (0, 5) check after the
            // switch runs as well.
            if(ballFlags[2]==1)
              if(randomRange(0, 7)==0)
                 shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // Unlike the matching cells at lower levels, high fatigue here picks between 1 and 4,
            // so it never gives 0 before the drop check.
            if(randomRange(0, 1)==0)shot=1;
            else shot=4;
          break;
        }
        if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
        break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
          
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
        break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break; 
    }
          break;
          
    }
break;
  }
  // Ends the level-2 block, so that control does not fall into the shared block for levels 3 to 5.
  break;

    // Levels 3, 4 and 5 share one table. In it, fielder indices 6, 7 and 8 replace the 0 to 2 used
    // at lower levels.
    case 3:
    case 4:
    case 5:

      switch(type){



      case 0:
         switch(fielderIndex){

      // A fielder index from 0 to 5 matches nothing in this block, so shot stays 0 for these
      // levels.
      case 6:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // This is the only cell in the levels 3 to 5 block that tries the drop for a ballFlags[2] of
      // 0 as well as 1.
      if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 7)==0)
        shot=0;;

      break;
      case 7:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
         // High fatigue picks between 1 and 0, then the drop check below can still turn a 1 into
         // 0.
         if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
break;

            case 1:
 switch(fielderIndex){

      case 6:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // A high-fatigue type-1 batter facing fielder 6 gets either 0 or 4.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 7:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
              
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
      // The fielder-8 cells in this block have no drop check, so fatigue alone sets their result.
      break;

    }
           break;

       case 2:
       switch(fielderIndex){
      case 6:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 7:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          // For type 2, fielder 7, high fatigue picks between 0 and 4 before the (0, 5) drop
          // check.
          if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
          break;
    }
    // Ends the shared block for levels 3 to 5. Without it, those levels would also run the level-6
    // table.
    break;


  // Levels 6, 7 and 8 each have their own block keyed by fielder indices 3, 4 and 5.
  case 6:


      switch(type){

      case 0:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            // At level 6 the high-fatigue case for fielder 3 gives 0 or 4 for every type.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
         if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      // The fielder-5 cells at level 6 have no drop check.
      break;

    }
        break;

            case 1:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
      break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
   
     if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
             break;
    }
    // Ends the level-6 block, so that level 6 does not also run the level-7 table.
    break;

  case 7:

      switch(type){

      case 0:
         switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            // Level 7, type 0, fielder 3 is one of the few cells where fatigue 1 can give 3.
            if(randomRange(0, 1)==0)shot=2;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }

        break;

            case 1:
         switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            // Here high fatigue picks between 1 and 4, so before the drop check this cell cannot
            // give 0.
            if(randomRange(0, 1)==0)shot=1;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          // High fatigue gives 0 directly for type 1 against fielder 4 at level 7.
          shot=0;
          break;
    }

    if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
      break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
     if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;

    }

      break;

    }
         break;
    }
    // Ends the level-7 block, so that level 7 does not also run the level-8 table.
    break;

  case 8:

      switch(type){

      case 0:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            shot=2;
          break;
          case 1:
            // At level 8, type 0, fielder 3, fatigue 1 always gives 1, with no random pick before
            // the drop check.
            shot=1;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }
      break;

    }
        break;

            case 1:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            // This cell gives 0 only when randomRange(0, 3) returns 0, and 4 otherwise.
            if(randomRange(0, 3)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }
      break;

    }
           break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;

    }
      break;

    }
            break;
    }
    // Ends the level-8 block. Any level above 8 matched no case above, and shot is still 0 here.
    break;
  }

//--------------------------------
// a good ball may be missed, depending on the fielder
switch(ballIndex){
// The ballIndex rule applies only when the fielder index is 0, 3 or 6, and it replaces whatever
// the table chose.
case 0:
if(randomRange(0, 8)==0)
if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
    {
    // With ballIndex 0, fielders 0 and 6 turn the result into 1, and fielder 3 turns it into 0.
    if ((fielderIndex==0) || (fielderIndex==6))
    shot=1; 
    else shot=0;
  // Called only on the same path that changes shot, after the new value is set.
  showMessage(" GOOD BALL  MISS *** ");
  }
break;
//===
case 1:

// With ballIndex 1 the result becomes 0 for fielders 0, 3 and 6 when randomRange(0, 8) returns 0.
if(randomRange(0, 8)==0)
{
if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
{
shot=0;

showMessage(" GOOD BALL  MISS *** ");
}

}
break;


case 2:

// With ballIndex 2 the range widens to (0, 10). Otherwise the rule is the same as for ballIndex 1:
// fielders 0, 3 and 6 get 0.
if(randomRange(0, 10)==0 )

{

if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
{

showMessage(" GOOD BALL  MISS *** ");
shot=0;
}
}

break;
}
//==

hideMessage(new StringBuffer().

append("rrrrrr    ").

append(shot).append("   ").append(bowlerType).append("     ").

append(ballFlags[2]).toString());

// Can lift a 0, including one set by the rules above, when bowlerType is 0 and currentShot is 9 or
// 3. Example: shot 0, bowlerType 0, currentShot 3 and ballFlags[2] 2 lead to the pick below.
if(shot==0&&bowlerType==0&&(currentShot==9||currentShot==3)){
// Other ballFlags[2] values leave the 0 unchanged, even when all three outer conditions hold.
if(ballFlags[2]==2){
hideMessage("here in our shot sequence hit perfect or late nick");
// Gives 3 when randomRange(0, 1) returns 0, and 2 otherwise.
if(!(randomRange(0, 1)==0))shot=2;
else shot=3;
}

}

// Runs last, so a ball already marked as hit returns 2 whatever the table, the miss rule or the
// lift chose.
if(ballHit)shot=2;
//========================================================================
hideMessage(new StringBuffer().
    append(" HITTIME ++++++++++++++++++++").append(shot).toString());
      
// The value is always one of 0 to 4. Example: level 0, type 0, fielder 0, fatigue 1 and
// randomRange returning 0 give 2. With ballFlags[2] at 0 and randomRange(0, 4) returning 0, shot
// drops to 0, and with ballHit false the method returns 0.
return shot;
}
}
