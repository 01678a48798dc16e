/**
 * The game's constant tables, read by CricketMatch through this interface. Screen positions are on
 * the 240x320 batting view (striker's stumps at y 100, bowler at the bottom).
 */
public interface GameData {
	/** Top-left of the 63x54 aim grid on the pitch (3x3 cells of 21x18 px), at the striker's stumps (y 100) in front of the batsman. */
	int[][] PITCH_GRID = {{89, 100}};
	/** Ball start (release point) per bowlerType 0 pace, 1 swing, 2 spin; the ball runs up the screen from here to the pitch. */
	int[][] BALL_START_POSITIONS = {{128, 196}, {128, 196}, {126, 190}};
	/** Bowler run-up start per bowlerType (actorTable row 4). */
	int[][] LEFT_ARM_START = {{134, 292}, {134, 292}, {130, 250}};
	/** Bowler animation per bowlerType: [0] stance animation/frame, [1] release frame of the run-up animation. */
	int[][] BOWLER_FRAMES = {{1, 10}, {1, 10}, {0, 10}};
	/** Ground y of the pitch line for target rows 0 (full) to 2 (short). */
	int[][] PITCH_Y = {{109}, {127}, {145}};
	/** Per target row: y lift of the release line's aim point. */
	int[] rowOffsets = {0, 4, 8};
	/** Points the ball heads for after pitching: straight at the stumps, then off and leg cutters. */
	int[][] targetPoints = {{120, 100}, {112, 100}, {128, 100}};
	/** Spinner: height frames fall once the ball is this far above batterBaseY, per target row. */
	int[] BOUNCE_OFFSETS = {4, 8, 12};
	/** Ball height (negative = up) before pitching, per target row, one step per frame. */
	int[][] DEFAULT_LANE_LIMITS = {
		{-20, -18, -16, -14, -12, -10, -8, -6, -4, -2},
		{-18, -15, -12, -9, -6, -4, -2, -1, 0, 0},
		{-14, -10, -7, -4, -2, 0, 0, 0, 0, 0}
	};
	/** Ball height after pitching, per target row: full balls stay low, short ones climb. */
	int[][] DEFAULT_SWING_HISTORY = {
		{0, -2, -4, -6, -8, -10, -12, -13, -14, -15},
		{0, -3, -6, -9, -12, -15, -18, -20, -22, -24},
		{0, -4, -8, -12, -16, -20, -24, -27, -30, -32}
	};
	/** Extra height of a struck ball drawn over the actors. */
	int[] HEIGHT_OFFSETS = {-6};
	/** Height at which a ball in the air stops climbing. */
	int[] ELEVATION_BASE = {30};
	/** Wide lines per batting side (0 right, 1 left hander): [0] x, [1] y off side; [2] x, [3] y leg side. */
	int[][] WIDE_LIMITS = {{88, 110, 152, 110}, {88, 110, 152, 110}};
	/** Guard marks on the crease per batting side: two points. */
	int[][] MARKER_POSITIONS = {{110, 118, 122, 118}, {118, 118, 130, 118}};
	/** Stump targets per bowlerType. */
	int[][] TARGET_POSITIONS = {{120, 100}, {120, 100}, {120, 100}};
	/** Bowler's-end stumps in the batting view, where the bowler walks back to. */
	int[][] END_OFFSETS = {{120, 262}};
	/** Keeper per bowlerType: [0] x to a right hander, [1] y, [2] x to a left hander (back for pace, up to the stumps for spin). */
	int[][] DEFAULT_FIELD_POSITIONS = {{116, 60, 124}, {116, 60, 124}, {116, 84, 124}};
	/** Keeper takes once the ball is above y 30 + this, per bowlerType. */
	int[] KEEPER_REACH = {40, 40, 60};
	/** Keeper animations by action: 0 stand, 1 pace take, 2/3 takes, 4-6 dives, 7-10 run-out takes, 11 wide take, 12 spin take, 13 appeal. */
	int[] KEEPER_ACTIONS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
	/** Frame of each keeper action at which the ball is held. */
	int[] KEEPER_CATCH_FRAME = {3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 3, 3, 3};
	/** Frame of each keeper action at which the bails come off. */
	int[] KEEPER_RUNOUT_FRAME = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	/** Keeper spot by action when the ball is hit (at the stumps, shaded to the side of the ball). */
	int[][] LENGTH_POSITIONS = {
		{118, 86}, {118, 86}, {118, 86}, {118, 86}, {124, 86}, {114, 86}, {110, 90},
		{118, 86}, {118, 86}, {118, 86}, {118, 86}, {118, 86}, {118, 86}, {118, 86}
	};
	/** Umpire signals 0..8 (2 out, 6 ball hits batsman, 8 run-out referral). */
	int[] UMPIRE_SIGNALS = {0, 1, 2, 3, 4, 5, 6, 7, 8};
	/** Bowler styles (level = bowlerStats col 1), 0-2 pace, 3-5 swing, 6-8 spin: [0] ball speed (also timing band width),
	 * [1] unused, [2] speed after pitching and meter low, [3] meter high, [4] swing/spin range (meter 0..[4]*8), [5] bowlerType. */
	int[][] LEVEL_SETTINGS = {
		{11, 0, 3, 8, 2, 0}, {10, 0, 3, 8, 3, 0}, {9, 0, 2, 8, 3, 0},
		{9, 0, 2, 8, 4, 1}, {8, 0, 2, 8, 4, 1}, {8, 0, 2, 8, 5, 1},
		{6, 0, 2, 7, 5, 2}, {6, 0, 2, 7, 4, 2}, {5, 0, 2, 7, 5, 2}
	};
	/** Curved (lofted) ball per curveAmount: [0] turn step, [1] turn length, [2] rise per frame. */
	int[][] CURVE_SETTINGS = {{2, 30, 2}, {2, 36, 3}, {2, 48, 4}, {2, 60, 5}};
	/** Lofted shot strength: perfect strong/weak, edged strong/weak. */
	int[][] strengthTable = {{40}, {30}, {20}, {16}};
	/** Timing marks, written by judgeTiming: perfect, then the three band pairs. */
	int[][] timingMarks = {{116, 0}, {0, 0}, {0, 0}, {0, 0}};
	/** First frame of the ball per bowlerType (+0..9 by height). */
	int[][] BALL_FRAMES = {{0}, {0}, {0}};
	/** First frame of the spin/swing meter per bowlerType in sprites[21] (+0..10). */
	int[] SPIN_FRAME_BASE = {12, 23, 34};
	/** Batsman and bowler sprite resources. */
	int[] BATTER_SPRITE_IDS = {3072, 4096};
	/** Batsman and bowler frame resources, recoloured by team. */
	int[] BATTER_FRAME_IDS = {3073, 4097};
	/** Per shot id: [1] 1 = its edge flies fine to the keeper (every shot SHOT_INFO lets carry), [4] direction for a right hander,
	 * [5] for a left hander (0 right, 90 behind the batsman, 180 off side square, 270 back to the bowler). */
	int[][] SHOT_ANGLES = {
		{0, 0, 0, 0, 0, 0}, {0, 1, 0, 0, 150, 30}, {0, 1, 0, 0, 140, 40}, {0, 1, 0, 0, 185, 355},
		{0, 1, 0, 0, 220, 320}, {0, 1, 0, 0, 205, 335}, {0, 0, 0, 0, 295, 245}, {0, 0, 0, 0, 265, 275},
		{0, 0, 0, 0, 340, 200}, {0, 1, 0, 0, 10, 170}, {0, 1, 0, 0, 45, 135}, {0, 0, 0, 0, 90, 90},
		{0, 0, 0, 0, 270, 270}, {0, 1, 0, 0, 30, 150}, {0, 0, 0, 0, 60, 120}, {0, 1, 0, 0, 160, 20},
		{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 1, 0, 0, 268, 272}, {0, 1, 0, 0, 315, 225},
		{0, 1, 0, 0, 230, 310}, {0, 1, 0, 0, 290, 250}, {0, 1, 0, 0, 350, 190}, {0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0}, {0, 1, 0, 0, 240, 300}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}
	};
	/** Batsman animation per shot id / batsman state (identity into the batsman bank). */
	int[][] BATSMAN_ANIMS = {
		{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9},
		{10}, {11}, {12}, {13}, {14}, {15}, {16}, {17}, {18}, {19},
		{20}, {21}, {22}, {23}, {24}, {25}, {26}, {27}, {28}, {29},
		{30}, {31}, {32}, {33}, {34}, {35}, {36}
	};
	/** Effect animation per stroke (shots 0-15). */
	int[][] SHOT_EFFECTS = {
		{1}, {2}, {3}, {4}, {5}, {6}, {7}, {8},
		{9}, {10}, {11}, {12}, {13}, {14}, {15}, {16}
	};
	/** Frame of the stroke animation that meets the ball. */
	int[] SHOT_HIT_FRAME = {0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/** Per shot: [0] 1 = front foot, [1] 1 = can carry to a fielder. */
	int[][] SHOT_INFO = {
		{0, 0}, {0, 1}, {1, 1}, {0, 1}, {1, 1}, {0, 1}, {1, 0}, {1, 0}, {1, 0},
		{0, 1}, {1, 0}, {0, 0}, {0, 0}, {0, 1}, {1, 0}, {0, 1}, {0, 0}, {0, 0},
		{1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {0, 0}, {0, 0}, {1, 1}, {0, 0},
		{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}
	};
	/** Guide line side per stroke: -1 front foot, 1 back foot. */
	int[] SHOT_SIGNS = {0, 1, -1, 1, -1, 1, -1, -1, -1, 1, -1, 0, -1, 1, -1, 1};
	/** Where the perfect mark sits per shot, in band widths before the sweet spot (late shots negative). */
	int[] shotMarkOffsets = {0, -1, -1, 0, 0, 0, 0, 0, 0, 1, -1, 0, 0, 1, 1, -1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/** Right hander, ball pitching in row 0 (0 full, 2 short), column 0 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW0_COL0 = {2, 3, 3, 4, 4, 4, 4, 4, 7, 7, 7};
	/** Right hander, ball pitching in row 0 (0 full, 2 short), column 1 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW0_COL1 = {4, 4, 7, 7, 7, 7, 7, 6, 6, 8, 8};
	/** Right hander, ball pitching in row 0 (0 full, 2 short), column 2 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW0_COL2 = {7, 6, 6, 8, 8, 10, 10, 8, 8, 10, 14};
	/** Right hander, ball pitching in row 1 (0 full, 2 short), column 0 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW1_COL0 = {2, 2, 3, 3, 5, 5, 4, 4, 4, 5, 3};
	/** Right hander, ball pitching in row 1 (0 full, 2 short), column 1 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW1_COL1 = {5, 4, 4, 7, 7, 7, 6, 6, 6, 8, 8};
	/** Right hander, ball pitching in row 1 (0 full, 2 short), column 2 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW1_COL2 = {6, 6, 8, 8, 8, 10, 10, 10, 13, 13, 14};
	/** Right hander, ball pitching in row 2 (0 full, 2 short), column 0 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW2_COL0 = {1, 1, 15, 3, 3, 3, 3, 5, 5, 3, 3};
	/** Right hander, ball pitching in row 2 (0 full, 2 short), column 1 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW2_COL1 = {3, 3, 9, 9, 9, 9, 9, 9, 13, 13, 13};
	/** Right hander, ball pitching in row 2 (0 full, 2 short), column 2 (0 off side, 2 leg side): strokes by swing meter 0-10 (5 straight). */
	int[] SHOTS_ROW2_COL2 = {9, 9, 9, 13, 13, 13, 13, 10, 9, 9, 9};
	/** Left hander, row 0, column 0 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW0_COL0 = {14, 10, 8, 8, 10, 10, 8, 8, 6, 6, 7};
	/** Left hander, row 0, column 1 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW0_COL1 = {8, 8, 6, 6, 7, 7, 7, 7, 7, 4, 4};
	/** Left hander, row 0, column 2 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW0_COL2 = {7, 7, 7, 4, 4, 4, 4, 4, 3, 3, 2};
	/** Left hander, row 1, column 0 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW1_COL0 = {14, 13, 13, 10, 10, 10, 8, 8, 8, 6, 6};
	/** Left hander, row 1, column 1 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW1_COL1 = {8, 8, 6, 6, 6, 7, 7, 7, 4, 4, 5};
	/** Left hander, row 1, column 2 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW1_COL2 = {3, 5, 4, 4, 4, 5, 5, 3, 3, 2, 2};
	/** Left hander, row 2, column 0 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW2_COL0 = {9, 9, 9, 10, 13, 13, 13, 13, 9, 9, 9};
	/** Left hander, row 2, column 1 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW2_COL1 = {13, 13, 13, 9, 9, 9, 9, 9, 9, 3, 3};
	/** Left hander, row 2, column 2 (0 leg side, 2 off side). */
	int[] LEFT_SHOTS_ROW2_COL2 = {3, 3, 5, 5, 3, 3, 3, 3, 15, 1, 1};
	/** Strokes a right hander can connect with on a ball in row 0, column 0. */
	int[] TARGET_KEYS_ROW0_COL0 = {2, 3, 4, 5, 7, 11, 12, 15, 20, 25};
	/** Strokes a right hander can connect with on a ball in row 0, column 1. */
	int[] TARGET_KEYS_ROW0_COL1 = {4, 6, 7, 8, 10, 12, 18, 21};
	/** Strokes a right hander can connect with on a ball in row 0, column 2. */
	int[] TARGET_KEYS_ROW0_COL2 = {6, 8, 10, 12, 13, 14, 19, 22};
	/** Strokes a right hander can connect with on a ball in row 1, column 0. */
	int[] TARGET_KEYS_ROW1_COL0 = {1, 2, 3, 4, 5, 11, 12, 15, 20};
	/** Strokes a right hander can connect with on a ball in row 1, column 1. */
	int[] TARGET_KEYS_ROW1_COL1 = {4, 5, 6, 7, 8, 12, 18, 21};
	/** Strokes a right hander can connect with on a ball in row 1, column 2. */
	int[] TARGET_KEYS_ROW1_COL2 = {6, 8, 9, 10, 12, 13, 14, 19, 22};
	/** Strokes a right hander can connect with on a ball in row 2, column 0. Like row 1, row 2 lists the
	 * row-0 strokes of digits 1, 3, 6 and 7 (2, 10, 8, 4) beside its own: a digit picks its stroke before
	 * isTargetAllowed refreshes targetRow, which every ball starts at 0. */
	int[] TARGET_KEYS_ROW2_COL0 = {1, 2, 3, 4, 5, 11, 12, 15};
	/** Strokes a right hander can connect with on a ball in row 2, column 1. */
	int[] TARGET_KEYS_ROW2_COL1 = {3, 8, 9, 10, 11, 12, 13};
	/** Strokes a right hander can connect with on a ball in row 2, column 2. */
	int[] TARGET_KEYS_ROW2_COL2 = {8, 9, 10, 12, 13, 22};
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW0_COL0 = TARGET_KEYS_ROW0_COL2;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW0_COL1 = TARGET_KEYS_ROW0_COL1;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW0_COL2 = TARGET_KEYS_ROW0_COL0;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW1_COL0 = TARGET_KEYS_ROW1_COL2;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW1_COL1 = TARGET_KEYS_ROW1_COL1;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW1_COL2 = TARGET_KEYS_ROW1_COL0;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW2_COL0 = TARGET_KEYS_ROW2_COL2;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW2_COL1 = TARGET_KEYS_ROW2_COL1;
	/** Left hander: the mirrored cell. */
	int[] SPIN_KEYS_ROW2_COL2 = TARGET_KEYS_ROW2_COL0;
	/** Aim cells, 7 rows of 9 px (0 at the stumps) by 7 columns of 10 px: [0] grade 0 good, 1 average, 2 poor;
	 * [1] 30 = in line for lbw; [2] length 4 yorker, 3 full, 1 good, 0 back of a length, 2 short. */
	byte[][] PITCH_CELLS = {
		{2, 0, 4}, {1, 0, 4}, {1, 30, 4}, {1, 30, 4}, {1, 30, 4}, {1, 0, 4}, {2, 0, 4},
		{2, 0, 3}, {1, 0, 3}, {1, 30, 3}, {1, 30, 3}, {1, 30, 3}, {1, 0, 3}, {2, 0, 3},
		{2, 0, 1}, {1, 0, 1}, {0, 30, 1}, {0, 30, 1}, {0, 30, 1}, {1, 0, 1}, {2, 0, 1},
		{2, 0, 1}, {1, 0, 1}, {0, 30, 1}, {0, 30, 1}, {0, 30, 1}, {1, 0, 1}, {2, 0, 1},
		{2, 0, 0}, {1, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {1, 0, 0}, {2, 0, 0},
		{2, 0, 2}, {1, 0, 2}, {1, 0, 2}, {1, 0, 2}, {1, 0, 2}, {1, 0, 2}, {2, 0, 2},
		{2, 0, 2}, {2, 0, 2}, {2, 0, 2}, {2, 0, 2}, {2, 0, 2}, {2, 0, 2}, {2, 0, 2}
	};
	/** Field presets (0-7, names text 359+) allowed while the early overs last; the AI picks from the first three. */
	byte[] earlyFieldSets = {0, 1, 2, 3, 4};
	/** Field presets the AI picks in the middle overs. */
	byte[] middleFieldSets = {2, 3, 4};
	/** Field presets the AI picks at the death. */
	byte[] lateFieldSets = {5, 6, 7};
	/** Fielding layouts the AI may set when the human bowls. */
	byte[] FIELD_SETUPS = {1, 3, 5};
	/** Batting rows, 15 per team: [0] name (text id), [1] tier 0-2 (ratingTable row), [2] 1 = left hander. */
	short[][] battingData = {
		{500, 0, 0, 0, 0, 0}, {501, 0, 1, 0, 0, 0}, {502, 0, 0, 0, 0, 0}, {503, 0, 0, 0, 0, 0}, {504, 0, 0, 0, 0, 0},
		{505, 1, 0, 0, 0, 0}, {506, 1, 0, 0, 0, 0}, {507, 1, 0, 0, 0, 0}, {508, 2, 1, 0, 0, 0}, {509, 2, 0, 0, 0, 0},
		{510, 2, 0, 0, 0, 0}, {511, 1, 0, 0, 0, 0}, {512, 1, 1, 0, 0, 0}, {513, 1, 0, 0, 0, 0}, {514, 1, 0, 0, 0, 0},
		{515, 0, 0, 0, 0, 0}, {516, 0, 0, 0, 0, 0}, {517, 0, 1, 0, 0, 0}, {518, 0, 0, 0, 0, 0}, {519, 0, 0, 0, 0, 0},
		{520, 1, 0, 0, 0, 0}, {521, 1, 0, 0, 0, 0}, {522, 1, 0, 0, 0, 0}, {523, 2, 1, 0, 0, 0}, {524, 2, 0, 0, 0, 0},
		{525, 2, 0, 0, 0, 0}, {526, 1, 0, 0, 0, 0}, {527, 1, 1, 0, 0, 0}, {528, 1, 0, 0, 0, 0}, {529, 1, 0, 0, 0, 0},
		{530, 0, 0, 0, 0, 0}, {531, 0, 0, 0, 0, 0}, {532, 0, 0, 0, 0, 0}, {533, 0, 1, 0, 0, 0}, {534, 0, 0, 0, 0, 0},
		{535, 1, 0, 0, 0, 0}, {536, 1, 0, 0, 0, 0}, {537, 1, 0, 0, 0, 0}, {538, 2, 1, 0, 0, 0}, {539, 2, 0, 0, 0, 0},
		{540, 2, 0, 0, 0, 0}, {541, 1, 0, 0, 0, 0}, {542, 1, 1, 0, 0, 0}, {543, 1, 0, 0, 0, 0}, {544, 1, 0, 0, 0, 0},
		{545, 0, 0, 0, 0, 0}, {546, 0, 0, 0, 0, 0}, {547, 0, 0, 0, 0, 0}, {548, 0, 0, 0, 0, 0}, {549, 0, 1, 0, 0, 0},
		{550, 1, 0, 0, 0, 0}, {551, 1, 0, 0, 0, 0}, {552, 1, 0, 0, 0, 0}, {553, 2, 1, 0, 0, 0}, {554, 2, 0, 0, 0, 0},
		{555, 2, 0, 0, 0, 0}, {556, 1, 0, 0, 0, 0}, {557, 1, 1, 0, 0, 0}, {558, 1, 0, 0, 0, 0}, {559, 1, 0, 0, 0, 0},
		{560, 0, 1, 0, 0, 0}, {561, 0, 0, 0, 0, 0}, {562, 0, 0, 0, 0, 0}, {563, 0, 0, 0, 0, 0}, {564, 0, 0, 0, 0, 0},
		{565, 1, 0, 0, 0, 0}, {566, 1, 0, 0, 0, 0}, {567, 1, 0, 0, 0, 0}, {568, 2, 1, 0, 0, 0}, {569, 2, 0, 0, 0, 0},
		{570, 2, 0, 0, 0, 0}, {571, 1, 0, 0, 0, 0}, {572, 1, 1, 0, 0, 0}, {573, 1, 0, 0, 0, 0}, {574, 1, 0, 0, 0, 0},
		{575, 0, 0, 0, 0, 0}, {576, 0, 1, 0, 0, 0}, {577, 0, 0, 0, 0, 0}, {578, 0, 0, 0, 0, 0}, {579, 0, 0, 0, 0, 0},
		{580, 1, 0, 0, 0, 0}, {581, 1, 0, 0, 0, 0}, {582, 1, 0, 0, 0, 0}, {583, 2, 1, 0, 0, 0}, {584, 2, 0, 0, 0, 0},
		{585, 2, 0, 0, 0, 0}, {586, 1, 0, 0, 0, 0}, {587, 1, 1, 0, 0, 0}, {588, 1, 0, 0, 0, 0}, {589, 1, 0, 0, 0, 0},
		{590, 0, 0, 0, 0, 0}, {591, 0, 0, 0, 0, 0}, {592, 0, 1, 0, 0, 0}, {593, 0, 0, 0, 0, 0}, {594, 0, 0, 0, 0, 0},
		{595, 1, 0, 0, 0, 0}, {596, 1, 0, 0, 0, 0}, {597, 1, 0, 0, 0, 0}, {598, 2, 1, 0, 0, 0}, {599, 2, 0, 0, 0, 0},
		{600, 2, 0, 0, 0, 0}, {601, 1, 0, 0, 0, 0}, {602, 1, 1, 0, 0, 0}, {603, 1, 0, 0, 0, 0}, {604, 1, 0, 0, 0, 0},
		{605, 0, 0, 0, 0, 0}, {606, 0, 0, 0, 0, 0}, {607, 0, 0, 0, 0, 0}, {608, 0, 1, 0, 0, 0}, {609, 0, 0, 0, 0, 0},
		{610, 1, 0, 0, 0, 0}, {611, 1, 0, 0, 0, 0}, {612, 1, 0, 0, 0, 0}, {613, 2, 1, 0, 0, 0}, {614, 2, 0, 0, 0, 0},
		{615, 2, 0, 0, 0, 0}, {616, 1, 0, 0, 0, 0}, {617, 1, 1, 0, 0, 0}, {618, 1, 0, 0, 0, 0}, {619, 1, 0, 0, 0, 0}
	};
	/** Bowling rows, 15 per team: [0] name, [1] style (LEVEL_SETTINGS row), [3] skill %, [4] 1 keeper, 2 captain, [5] face frame. */
	short[][] playerInfo = {
		{500, 0, 0, 25, 2, 0}, {501, 1, 0, 30, 0, 1}, {502, 2, 0, 35, 0, 2}, {503, 3, 0, 40, 0, 3}, {504, 4, 0, 25, 0, 0},
		{505, 6, 0, 20, 1, 1}, {506, 0, 0, 90, 0, 2}, {507, 3, 0, 84, 0, 3}, {508, 6, 0, 78, 0, 0}, {509, 1, 0, 72, 0, 1},
		{510, 7, 0, 66, 0, 2}, {511, 2, 0, 40, 0, 3}, {512, 3, 0, 25, 0, 0}, {513, 4, 0, 30, 0, 1}, {514, 5, 0, 35, 0, 2},
		{515, 1, 0, 25, 0, 1}, {516, 2, 0, 30, 0, 2}, {517, 3, 0, 35, 2, 3}, {518, 4, 0, 40, 0, 0}, {519, 5, 0, 25, 0, 1},
		{520, 7, 0, 20, 1, 2}, {521, 1, 0, 88, 0, 3}, {522, 4, 0, 82, 0, 0}, {523, 7, 0, 76, 0, 1}, {524, 2, 0, 70, 0, 2},
		{525, 8, 0, 64, 0, 3}, {526, 3, 0, 40, 0, 0}, {527, 4, 0, 25, 0, 1}, {528, 5, 0, 30, 0, 2}, {529, 6, 0, 35, 0, 3},
		{530, 2, 0, 25, 0, 2}, {531, 3, 0, 30, 2, 3}, {532, 4, 0, 35, 0, 0}, {533, 5, 0, 40, 0, 1}, {534, 6, 0, 25, 0, 2},
		{535, 8, 0, 20, 1, 3}, {536, 2, 0, 86, 0, 0}, {537, 5, 0, 80, 0, 1}, {538, 8, 0, 74, 0, 2}, {539, 0, 0, 68, 0, 3},
		{540, 6, 0, 62, 0, 0}, {541, 4, 0, 40, 0, 1}, {542, 5, 0, 25, 0, 2}, {543, 6, 0, 30, 0, 3}, {544, 7, 0, 35, 0, 0},
		{545, 3, 0, 25, 0, 3}, {546, 4, 0, 30, 0, 0}, {547, 5, 0, 35, 0, 1}, {548, 6, 0, 40, 2, 2}, {549, 7, 0, 25, 0, 3},
		{550, 0, 0, 20, 1, 0}, {551, 0, 0, 90, 0, 1}, {552, 3, 0, 84, 0, 2}, {553, 6, 0, 78, 0, 3}, {554, 1, 0, 72, 0, 0},
		{555, 7, 0, 66, 0, 1}, {556, 5, 0, 40, 0, 2}, {557, 6, 0, 25, 0, 3}, {558, 7, 0, 30, 0, 0}, {559, 8, 0, 35, 0, 1},
		{560, 4, 0, 25, 2, 0}, {561, 5, 0, 30, 0, 1}, {562, 6, 0, 35, 0, 2}, {563, 7, 0, 40, 0, 3}, {564, 8, 0, 25, 0, 0},
		{565, 1, 0, 20, 1, 1}, {566, 1, 0, 88, 0, 2}, {567, 4, 0, 82, 0, 3}, {568, 7, 0, 76, 0, 0}, {569, 2, 0, 70, 0, 1},
		{570, 8, 0, 64, 0, 2}, {571, 6, 0, 40, 0, 3}, {572, 7, 0, 25, 0, 0}, {573, 8, 0, 30, 0, 1}, {574, 0, 0, 35, 0, 2},
		{575, 5, 0, 25, 0, 1}, {576, 6, 0, 30, 0, 2}, {577, 7, 0, 35, 0, 3}, {578, 8, 0, 40, 0, 0}, {579, 0, 0, 25, 2, 1},
		{580, 2, 0, 20, 1, 2}, {581, 2, 0, 86, 0, 3}, {582, 5, 0, 80, 0, 0}, {583, 8, 0, 74, 0, 1}, {584, 0, 0, 68, 0, 2},
		{585, 6, 0, 62, 0, 3}, {586, 7, 0, 40, 0, 0}, {587, 8, 0, 25, 0, 1}, {588, 0, 0, 30, 0, 2}, {589, 1, 0, 35, 0, 3},
		{590, 6, 0, 25, 0, 2}, {591, 7, 0, 30, 0, 3}, {592, 8, 0, 35, 2, 0}, {593, 0, 0, 40, 0, 1}, {594, 1, 0, 25, 0, 2},
		{595, 3, 0, 20, 1, 3}, {596, 0, 0, 90, 0, 0}, {597, 3, 0, 84, 0, 1}, {598, 6, 0, 78, 0, 2}, {599, 1, 0, 72, 0, 3},
		{600, 7, 0, 66, 0, 0}, {601, 8, 0, 40, 0, 1}, {602, 0, 0, 25, 0, 2}, {603, 1, 0, 30, 0, 3}, {604, 2, 0, 35, 0, 0},
		{605, 7, 0, 25, 0, 3}, {606, 8, 0, 30, 2, 0}, {607, 0, 0, 35, 0, 1}, {608, 1, 0, 40, 0, 2}, {609, 2, 0, 25, 0, 3},
		{610, 4, 0, 20, 1, 0}, {611, 1, 0, 88, 0, 1}, {612, 4, 0, 82, 0, 2}, {613, 7, 0, 76, 0, 3}, {614, 2, 0, 70, 0, 0},
		{615, 8, 0, 64, 0, 1}, {616, 0, 0, 40, 0, 2}, {617, 1, 0, 25, 0, 3}, {618, 2, 0, 30, 0, 0}, {619, 3, 0, 35, 0, 1}
	};
	/** Captain's row per team. */
	int[] teamRowIndex = {0, 2, 1, 3, 0, 4, 2, 1};
	/** Star player's row per team. */
	int[] starPlayerIndex = {1, 3, 0, 2, 4, 1, 3, 2};
	/** Front-line bowlers' rows per team. */
	int[][] PRIORITY_BOWLERS = {
		{6, 7, 8, 9, 10}, {6, 7, 8, 9, 10}, {6, 7, 8, 9, 10}, {6, 7, 8, 9, 10},
		{6, 7, 8, 9, 10}, {6, 7, 8, 9, 10}, {6, 7, 8, 9, 10}, {6, 7, 8, 9, 10}
	};
	/** Batting ratings per tier: [0] stroke strength, [1] power bar, [2], [3] skill. */
	int[][] ratingTable = {{34, 90, 80, 70}, {28, 70, 60, 50}, {22, 50, 40, 30}};
	/** Palette resources per team: [0] batsmen, [1] bowler, [2] keeper, [3] fielders, [4] fielder tint. */
	int[][] TEAM_PALETTES = {
		{20481, 20482, 20483, 20484, 20485}, {20486, 20487, 20488, 20489, 20490},
		{20491, 20492, 20493, 20494, 20495}, {20496, 20497, 20498, 20499, 20500},
		{20501, 20502, 20503, 20504, 20505}, {20506, 20507, 20508, 20509, 20510},
		{20511, 20512, 20513, 20514, 20515}, {20516, 20517, 20518, 20519, 20520}
	};
}
