/*
 * Runs a ball-swapping match-three game on a 240 by 320 GameCanvas, keeping all state in static
 * fields that static routines share; they draw through G and force a repaint each frame. R,
 * started from run, loads images and saved progress and then loops in the main menu. Choosing an
 * item slides the menu out and calls plevel, help, avtor, pexit or psound, each of which returns
 * with comand set to open. plevel calls game, which sets up the board with loadgame, runs test
 * each frame to explode lines, and finishes through win or gameover. keyPressed stores each key in
 * KC, and every loop reads and clears it under T's lock; the comand string selects the current
 * mode, and its final value tells callers why a loop ended.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * Every routine is static so they can share the fields below, and they reach the canvas through T.
 */
public class M extends GameCanvas implements Runnable {
	public static Random RNG;
	public static Image I;
	public static M T;
	public static Graphics G;
	/**
	 * Holds the latest key code from keyPressed. Each polling loop reads it and sets it back to 0
	 * under T's lock, so a press is acted on once; volatile makes the event thread's write visible
	 * to the game thread.
	 */
	public static volatile int KC;
	/**
	 * Holds the key that is currently down: it is set on press and cleared on release.
	 */
	public static int KP;
	public static int[] IC;
	public static Image asteroid;
	public static int activx;
	public static int activy;
	public static int animfon;
	public static Image[] blockim;
	/**
	 * Obstacle per cell, indexed [column][row] over 10 columns and 14 rows. 0 is none. 1 and 2 are
	 * blocks drawn from blockim[0..1]; each loses one level when a ball beside it explodes. 3 is a
	 * lock drawn from blockim[2], cleared when the ball in its own cell explodes.
	 */
	public static int[][] block;
	public static Image boom;
	public static Image[] bolim;
	/**
	 * Ball colour per cell, in the same [column][row] layout. Values 1 to 5 pick an image from
	 * bolim; 0 is an empty cell that the falling step in game refills.
	 */
	public static int[][] bol;
	/**
	 * Height of the bonus bar in pixels, kept between 0 and 300; going past 300 starts the
	 * asteroid bonus.
	 */
	public static int bon;
	/**
	 * Seconds since the last explosion; once it passes 4, the bonus bar drains by 5 each frame.
	 */
	public static int bontime;
	public static Image cub;
	/**
	 * Mode string, compared with compareTo. The menu-title strings and the replay string also act
	 * as exit signals: game breaks its loop on "Как играть?", "Главное меню" or the replay text.
	 */
	public static String comand;
	public static Image fon;
	public static int g;
	public static Image imlife;
	public static int i;
	public static int h;
	public static int iasteroid;
	public static Image imtime;
	public static Image implanet;
	public static Image[][] impuzle;
	/**
	 * Cells that test marks -1 as part of a line of three; each is reset to 0 as it explodes.
	 */
	public static int[][] kill;
	public static int k;
	public static int key;
	public static int m;
	public static int lastsavedtime;
	public static int life;
	public static int left;
	public static Image planet;
	public static Image p1;
	/**
	 * Highest level that may be started: level n is playable when n - 1 < openlevel, and a value
	 * above 40 also unlocks the random level.
	 */
	public static int openlevel;
	public static int prikol;
	public static int[][] pzpl;
	public static InputStream r;
	public static int score;
	public static String s;
	public static RecordStore rs;
	public static int sett;
	public static int sound;
	public static int tester;
	/**
	 * Seconds left after a bonus during which explosions do not refill the bar.
	 */
	public static int timeforbonus;
	/**
	 * Pixels the time bar advances each second.
	 */
	public static int timer;
	public static int xfon;
	public static int x;
	public static int[] xasteroid;
	public static int y;
	/**
	 * Horizontal offset subtracted from menu text; the slide animations step it every frame.
	 */
	public static int xmenu;
	public static int xp1;
	public static int[][] xp;
	/**
	 * Vertical offset of the soft-key labels: 0 when they are shown and 20 when they are pushed
	 * below the screen. Each slide steps it once per frame and ends when it reaches 0 or 20.
	 */
	public static int ysoft;
	public static int yinfo;
	public static int[] yasteroid;
	/**
	 * Scroll offset of the level list: level n is drawn at y = 30n + ymenu, and the entry at y 145
	 * is the selected one.
	 */
	public static int ymenu;
	public static int[][] yp;
	/**
	 * Time used, in pixels of the time bar; the level is lost when it reaches 300.
	 */
	public static int ytime;

	/**
	 * Passing false keeps key events flowing to keyPressed, which is the only writer of KC.
	 */
	public M() {
		super(false);
		setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		g.drawImage(I, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Shows the level-complete screen and blocks until key -5 arrives. On levels 5, 10 and so on
	 * up to 40, a planet picture and text scroll up first; level 40 adds a closing scroll after
	 * that. Progress is stored only when the won level equals openlevel, so replaying an earlier
	 * level leaves it unchanged. The method ends by setting comand to the help-title string, which
	 * makes game leave its loop.
	 */
	public static void win(int level) throws Exception {
		if (level == openlevel) {
			// save progress: lives and the next unlocked level
			RS.L("Game");
			rs = RS.j("Game");
			i = (RS.L(rs, String.valueOf(life)));
			RS.L(rs);
			rs = RS.j("Game");
			i = (RS.L(rs, String.valueOf(openlevel + 1)));
			RS.L(rs);
			rs = RS.j("Game");
			life = (S.parseInt(RS.j(rs, 1)));
			RS.L(rs);
			rs = RS.j("Game");
			openlevel = (S.parseInt(RS.j(rs, 2)));
			RS.L(rs);
		}
		G.setColor(0, 0, 0);
		G.fillRect(0, 0, 240, 320);
		G.setColor(255, 255, 255);
		// Every fifth level up to 40 shows a planet; for example, level 15 loads /planet-3.png.
		boolean isPlanetLevel = ((level == 5) | (level == 10) | (level == 15) | (level == 20)
				| (level == 25) | (level == 30) | (level == 35) | (level == 40));
		if (!isPlanetLevel) {
			G.setColor(0, 0, 0);
			G.fillRect(0, 0, 240, 320);
			G.setColor(255, 255, 255);
			G.drawString("Уровень пройден", 0, 0, Graphics.LEFT | Graphics.TOP);
			G.drawString("Нажмите огонь", (240 - G.getFont().stringWidth("Нажмите огонь")) / 2, 300,
					Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
		} else {
			yinfo = 0;
			implanet = Image.createImage(
					new StringBuffer().append("/planet-").append(level / 5).append(".png").toString());
			// scroll the planet picture and its description up
			while (true) {
				// yinfo rises one pixel per frame, so the picture, the text (starting at 320 -
				// yinfo) and the prompt (at 620 - yinfo) move up together; after 320 frames the
				// prompt sits at y 300.
				yinfo = yinfo + 1;
				synchronized (T) {
					key = KC;
					KC = 0;
				}
				// Key -5 jumps straight to the final position, so the loop ends on this frame.
				if (key == -5) {
					key = 0;
					yinfo = 320;
				}
				G.setColor(0, 0, 0);
				G.fillRect(0, 0, 240, 320);
				G.setColor(255, 255, 255);
				G.drawImage(implanet, 0, (0 - yinfo), Graphics.LEFT | Graphics.TOP);
				system.widthtext(system.planetinfo(level), 0, (320 - yinfo), 240);
				G.drawString("Нажмите огонь",
						(240 - G.getFont().stringWidth("Нажмите огонь")) / 2, (620 - yinfo),
						Graphics.LEFT | Graphics.TOP);
				T.repaint();
				T.serviceRepaints();
				// The exact comparison holds because yinfo only grows by 1 or is set to 320.
				if (yinfo == 320) {
					break;
				}
			}
		}
		// key is cleared and the screen repainted before the wait, which spins on KC until -5
		// arrives.
		key = 0;
		T.repaint();
		T.serviceRepaints();
		while (true) {
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			if (key == -5) {
				break;
			}
		}
		// After the last level, a second scroll shows the closing picture and text, then waits for
		// -5 again.
		if (level == 40) {
			yinfo = 0;
			while (true) {
				G.setColor(0, 0, 0);
				G.fillRect(0, 0, 240, 320);
				G.setColor(255, 255, 255);
				G.drawImage(cub, 0, (320 - yinfo), Graphics.LEFT | Graphics.TOP);
				G.drawString("ПОЗДРАВЛЯЕМ!!", (240 - G.getFont().stringWidth("ПОЗДРАВЛЯЕМ!!")) / 2,
						(420 - yinfo), Graphics.LEFT | Graphics.TOP);
				system.widthtext(
						"Вы полностью прошли игру. Теперь Вы можете сгенерировать уровень случайным образом! ", 0,
						(440 - yinfo), 240);
				G.drawString("Нажмите огонь", (240 - G.getFont().stringWidth("Нажмите огонь")) / 2,
						(620 - yinfo), Graphics.LEFT | Graphics.TOP);
				T.repaint();
				T.serviceRepaints();
				yinfo = yinfo + 1;
				synchronized (T) {
					key = KC;
					KC = 0;
				}
				if (key == -5) {
					key = 0;
					yinfo = 320;
				}
				if (yinfo == 320) {
					break;
				}
			}
			key = 0;
			T.repaint();
			T.serviceRepaints();
			while (true) {
				synchronized (T) {
					key = KC;
					KC = 0;
				}
				if (key == -5) {
					break;
				}
			}
		}
		key = 0;
		comand = new String("Как играть?");
	}

	/**
	 * Draws the background. With animfon at -1, it slides one pixel per call and reverses once
	 * xfon passes 0 or -240, so xfon swings between -241 and 1.
	 */
	public static void pfon() throws Exception {
		if (animfon == -1) {
			if (left == -1) {
				xfon = xfon - 1;
			} else {
				xfon = xfon + 1;
			}
			if ((xfon > 0) | (xfon < -240)) {
				if (left == -1) {
					left = 0;
				} else {
					left = -1;
				}
			}
			G.drawImage(fon, xfon, 0, Graphics.LEFT | Graphics.TOP);
		} else {
			G.drawImage(fon, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Finds lines of three equal balls, explodes and scores them, and decides whether a pending
	 * swap stays. Lines are marked only when no cell is empty, so nothing is cleared while balls
	 * are still falling. Cells holding block 1 or 2 never join a line, but lock cells do.
	 */
	public static void test() throws Exception {
		// count empty cells; matches are only searched on a full board
		m = 0;
		// First scan: for each column i, rows k to k+2 for k from 1 to 12. A longer run is covered
		// by overlapping triples; for example, four equal balls in rows 3 to 6 are caught at k = 3
		// and again at k = 4.
		k = 1;
		while (14 >= k) {
			i = 1;
			while (10 >= i) {
				if (bol[i - 1][k - 1] == 0) {
					m = m + 1;
				}
				i = i + 1;
			}
			k = k + 1;
		}
		if (m == 0) {
			k = 1;
			while (12 >= k) {
				i = 1;
				while (10 >= i) {
					if ((bol[i - 1][k - 1] == bol[i - 1][k + 1 - 1])
							& (bol[i - 1][k + 1 - 1] == bol[i - 1][k + 2 - 1])
							& (bol[i - 1][k - 1] != 0)
							& ((block[i - 1][k - 1] == 0) | (block[i - 1][k - 1] == 3))
							& ((block[i - 1][k + 1 - 1] == 0)
									| (block[i - 1][k + 1 - 1] == 3))
							& ((block[i - 1][k + 2 - 1] == 0)
									| (block[i - 1][k + 2 - 1] == 3))) {
						m = 0;
						while (2 >= m) {
							kill[i - 1][k + m - 1] = -1;
							m = m + 1;
						}
					}
					i = i + 1;
				}
				k = k + 1;
			}
			// Second scan: the same check along each row, over columns k to k+2 for k from 1 to 8.
			k = 1;
			while (8 >= k) {
				i = 1;
				while (14 >= i) {
					if ((bol[k - 1][i - 1] == bol[k + 1 - 1][i - 1])
							& (bol[k + 1 - 1][i - 1] == bol[k + 2 - 1][i - 1])
							& (bol[k - 1][i - 1] != 0)
							& ((block[k - 1][i - 1] == 0) | (block[k - 1][i - 1] == 3))
							& ((block[k + 1 - 1][i - 1] == 0)
									| (block[k + 1 - 1][i - 1] == 3))
							& ((block[k + 2 - 1][i - 1] == 0)
									| (block[k + 2 - 1][i - 1] == 3))) {
						m = 0;
						while (2 >= m) {
							kill[k + m - 1][i - 1] = -1;
							m = m + 1;
						}
					}
					i = i + 1;
				}
				k = k + 1;
			}
		}
		// explode marked balls and damage neighbouring blocks
		m = 0;
		// Each marked cell is counted once, even where a horizontal and a vertical line cross, so
		// an L of five balls gives m = 25.
		i = 1;
		while (14 >= i) {
			k = 1;
			while (10 >= k) {
				if (kill[k - 1][i - 1] == -1) {
					G.drawImage(boom, ((k * 20) + 1), ((i * 20) - 8), Graphics.LEFT | Graphics.TOP);
					bol[k - 1][i - 1] = 0;
					kill[k - 1][i - 1] = 0;
					m = (m + 5);
					// A lock goes only when its own cell explodes. Blocks 1 and 2 lose a level for
					// each exploding neighbour, so a block of 2 with two exploding neighbours
					// drops to 0 in one pass.
					if (block[k - 1][i - 1] == 3) {
						block[k - 1][i - 1] = 0;
					}
					// The k - 1 > 0, k + 1 < 11, i - 1 > 0 and i + 1 < 15 checks keep neighbours
					// inside the 10 by 14 grid.
					if (k - 1 > 0) {
						if ((block[k - 1 - 1][i - 1] > 0)
								& (block[k - 1 - 1][i - 1] < 3)) {
							block[k - 1 - 1][i - 1] = (block[k - 1 - 1][i - 1] - 1);
						}
					}
					if (k + 1 < 11) {
						if ((block[k + 1 - 1][i - 1] > 0)
								& (block[k + 1 - 1][i - 1] < 3)) {
							block[k + 1 - 1][i - 1] = (block[k + 1 - 1][i - 1] - 1);
						}
					}
					if (i - 1 > 0) {
						if ((block[k - 1][i - 1 - 1] > 0)
								& (block[k - 1][i - 1 - 1] < 3)) {
							block[k - 1][i - 1 - 1] = (block[k - 1][i - 1 - 1] - 1);
						}
					}
					if (i + 1 < 15) {
						if ((block[k - 1][i + 1 - 1] > 0)
								& (block[k - 1][i + 1 - 1] < 3)) {
							block[k - 1][i + 1 - 1] = (block[k - 1][i + 1 - 1] - 1);
						}
					}
				}
				k = k + 1;
			}
			i = i + 1;
		}

		// Points feed the bonus bar only while no post-bonus pause is running.
		if (timeforbonus == 0) {
			bon = (bon + m);
		}
		if (m > 0) {
			bontime = 0;
		}
		if (((comand.compareTo("uptestboom") == 0) | (comand.compareTo("downtestboom") == 0))
				| ((comand.compareTo("lefttestboom") == 0) | (comand.compareTo("righttestboom") == 0))) {
			// no match after a swap: swap the balls back
			if (m == 0) {
				// The reverse direction is loaded into key, and comand becomes the undo state.
				// game's swap step, later in the same frame, reads both and swaps back; for
				// example, an up swap that scored nothing is undone with key -2. A swap tested
				// while cells are still empty finds no line and is undone too.
				if (comand.compareTo("uptestboom") == 0) {
					comand = new String("movet back");
					key = -2;
				}
				if (comand.compareTo("downtestboom") == 0) {
					comand = new String("movet back");
					key = -1;
				}
				if (comand.compareTo("lefttestboom") == 0) {
					comand = new String("movet back");
					key = -4;
				}
				if (comand.compareTo("righttestboom") == 0) {
					comand = new String("movet back");
					key = -3;
				}
			}
			// A swap that scored returns to normal input.
			if (comand.compareTo("movet back") != 0) {
				comand = new String("noll");
			}
		}
		if (m == 0) {
			tester = -1;
		}
		score = score + m;
	}

	/**
	 * Fills block and bol for a level and returns -1, the value game needs before it starts its
	 * loop. Levels up to 40 come from a resource; 41 and above are random.
	 */
	public static int loadgame(int level) throws Exception {
		int result = 0;
		bon = 0;
		if (level < 41) {
			// Row i of block takes its ten digits from characters 0 to 9 of the text read for that
			// row, and timer is parsed from the text that follows the 14 rows.
			r = S.r(new StringBuffer().append("/level-")
					.append(level).append(".wg").toString());
			s = new String(S.nl(r));
			S.r(r);
			r = S.r(new StringBuffer().append("/level-")
					.append(level).append(".wg").toString());
			m = 0;
			i = 1;
			while (14 >= i) {
				s = new String(S.nl(r));
				// m steps by 3 per row for the loading display: it reaches 42 after the block rows
				// and 84 after the ball rows, then 100 is shown at the end.
				m = (m + 3);
				system.loading(m);
				k = 0;
				while (9 >= k) {
					block[k + 1 - 1][i - 1] = S.parseInt(s
							.substring(k, k + 1));
					k = k + 1;
				}
				i = i + 1;
			}
			timer = (S.parseInt(S.nl(r)));
			S.r(r);
			// fill the board without ready-made pairs
			i = 1;
			while (14 >= i) {
				m = (m + 3);
				system.loading(m);
				k = 1;
				while (10 >= k) {
					// Each ball is redrawn at random until it is non-zero and differs from its
					// left and upper neighbours. The starting board therefore has no two equal
					// neighbours and no line of three. A non-zero value left from an earlier game
					// is kept if it already differs.
					if (i == 1) {
						if (k == 1) {
							// Masking off the sign bit keeps nextInt non-negative, so % 5 + 1
							// gives 1 to 5.
							bol[k - 1][i - 1] = ((RNG.nextInt()
									& (-1 >>> 1)) % 5 + 1);
						} else {
							while ((bol[k - 1][i - 1] == bol[k
									- 1 - 1][i - 1])
									| (bol[k - 1][i - 1] == 0)) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						}
					} else {
						if (k == 1) {
							while ((bol[k - 1][i - 1] == bol[k
									- 1][i - 1 - 1])
									| (bol[k - 1][i - 1] == 0)) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						} else {
							while ((bol[k - 1][i - 1] == bol[k
									- 1 - 1][i - 1])
									| ((bol[k - 1][i - 1] == bol[k
											- 1][i - 1 - 1]) | (bol[k - 1][i - 1] == 0))) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						}
					}
					k = k + 1;
				}
				i = i + 1;
			}
			system.loading(100);
			result = -1;
			comand = new String("noll");
		} else {
			// random level
			i = 1;
			while (14 >= i) {
				k = 1;
				while (10 >= k) {
					// m is 0 to 9 and only 0 to 3 are stored, so on six of the ten outcomes the
					// cell keeps the block value it already held.
					m = ((RNG.nextInt() & (-1 >>> 1)) % 10);
					if ((m > -1) & (m < 4)) {
						block[k - 1][i - 1] = m;
					}
					// timer is redrawn for every cell, so the last draw, 1 or 2, is the one that
					// counts.
					timer = ((RNG.nextInt() & (-1 >>> 1)) % 2 + 1);
					k = k + 1;
				}
				i = i + 1;
			}
			i = 1;
			while (14 >= i) {
				m = (m + 3);
				system.loading(m);
				k = 1;
				while (10 >= k) {
					if (i == 1) {
						if (k == 1) {
							bol[k - 1][i - 1] = ((RNG.nextInt()
									& (-1 >>> 1)) % 5 + 1);
						} else {
							while ((bol[k - 1][i - 1] == bol[k
									- 1 - 1][i - 1])
									| (bol[k - 1][i - 1] == 0)) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						}
					} else {
						if (k == 1) {
							while ((bol[k - 1][i - 1] == bol[k
									- 1][i - 1 - 1])
									| (bol[k - 1][i - 1] == 0)) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						} else {
							while ((bol[k - 1][i - 1] == bol[k
									- 1 - 1][i - 1])
									| ((bol[k - 1][i - 1] == bol[k
											- 1][i - 1 - 1]) | (bol[k - 1][i - 1] == 0))) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							}
						}
					}
					k = k + 1;
				}
				i = i + 1;
			}
			system.loading(100);
			result = -1;
			comand = new String("noll");
		}
		return result;
	}

	/**
	 * Runs when the time bar fills: it costs a life and then waits for a soft key. Key -7 sets the
	 * replay string, which ends game and makes plevel start the same level again. Key -6 sets the
	 * help-title string, which only ends game. life is decremented before the store calls, so they
	 * receive the lower count.
	 */
	public static void gameover() throws Exception {
		G.setColor(0, 0, 0);
		G.fillRect(0, 0, 240, 320);
		G.setColor(255, 255, 255);
		life = life - 1;
		G.drawString("Время вышло", 0, 0, Graphics.LEFT | Graphics.TOP);
		G.drawString("Переиграть", (240 - G.getFont().stringWidth("Переиграть")), 300,
				Graphics.LEFT | Graphics.TOP);
		G.drawString("Меню", 0, 300, Graphics.LEFT | Graphics.TOP);
		T.repaint();
		T.serviceRepaints();
		key = 0;
		RS.L("Game");
		rs = RS.j("Game");
		i = (RS.L(rs, String.valueOf(life)));
		RS.L(rs);
		rs = RS.j("Game");
		i = (RS.L(rs, String.valueOf(openlevel)));
		RS.L(rs);
		rs = RS.j("Game");
		life = (S.parseInt(RS.j(rs, 1)));
		RS.L(rs);
		rs = RS.j("Game");
		openlevel = (S.parseInt(RS.j(rs, 2)));
		RS.L(rs);
		// wait for one of the soft keys
		while (true) {
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			// Only -6 and -7 end the wait.
			if ((key < -5) & (key > -8)) {
				break;
			}
		}
		if (key == -7) {
			comand = new String("Чё непонял?Нажали же тебе \"ПЕРЕИГРАТЬ\", вот и запускай игру снова!");
		} else {
			comand = new String("Как играть?");
		}
		key = 0;
	}

	/**
	 * Plays one level frame by frame until comand holds one of three exit strings. Each pass
	 * refills gaps, draws the board and both bars, runs the bonus, reads keys and moves the
	 * cursor, ticks the clock once a second, runs test, applies a pending swap, checks for a win,
	 * handles quit and pause, and sleeps 50 ms.
	 */
	public static void game(int level) throws Exception {
		// Milliseconds are truncated to int. The tick test below treats a reading smaller than the
		// saved one as a passed second, which covers the wrap.
		lastsavedtime = (int) System.currentTimeMillis();
		ytime = 0;
		if (loadgame(level) == -1) {
			while (true) {
				// let balls fall into empty cells
				i = 1;
				// Scanning rows top to bottom moves each gap up one row per frame: the ball above
				// drops in, and its cell becomes the new gap, which this pass has already visited.
				// Row 1, and a cell directly under a lock, get a fresh random ball instead, so
				// balls never fall through a lock.
				while (14 >= i) {
					k = 1;
					while (10 >= k) {
						if (bol[k - 1][i - 1] == 0) {
							if (i == 1) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							} else if (block[k - 1][i - 1 - 1] == 3) {
								bol[k - 1][i - 1] = ((RNG
										.nextInt() & (-1 >>> 1)) % 5 + 1);
							} else {
								bol[k - 1][i - 1] = (bol[k
										- 1][i - 1 - 1]);
								bol[k - 1][i - 1 - 1] = 0;
							}
						}
						k = k + 1;
					}
					i = i + 1;
				}
				// m is reset here and reused to count the remaining blocks for the win test below.
				m = 0;
				pfon();
				G.setColor(255, 255, 255);
				G.drawRect(20, 11, 199, 279);
				G.setColor(0, 0, 255);
				// The time bar on the right shrinks from the top as ytime grows; the bonus bar on
				// the left grows up from y 300 by bon pixels.
				G.fillRoundRect(225, ytime, 10, (300 - ytime), 3,
						3);
				G.fillRoundRect(5, (300 - bon), 10, bon, 3, 3);
				G.setColor(255, 255, 255);
				G.drawRoundRect(225, 0, 10, 300, 3, 3);
				G.drawRoundRect(225, ytime, 10, (300 - ytime), 3,
						3);
				G.drawRoundRect(5, 0, 10, 300, 3, 3);
				G.drawRoundRect(5, (300 - bon), 10, bon, 3, 3);
				i = 1;
				while (14 >= i) {
					k = 1;
					while (10 >= k) {
						// Cell (k, i) is drawn at x = 20k + 1, y = 20i - 8, so (1, 1) lands at
						// (21, 12). Blocks are drawn after balls so they cover them.
						if (bol[k - 1][i - 1] > 0) {
							G.drawImage(bolim[bol[k - 1][i - 1] - 1],
									((k * 20) + 1), ((i * 20) - 8), Graphics.LEFT | Graphics.TOP);
						}
						k = k + 1;
					}
					i = i + 1;
				}
				i = 1;
				while (14 >= i) {
					k = 1;
					while (10 >= k) {
						if (block[k - 1][i - 1] > 0) {
							G.drawImage(blockim[block[k - 1][i - 1] - 1],
									((k * 20) + 1), ((i * 20) - 8), Graphics.LEFT | Graphics.TOP);
						}
						k = k + 1;
					}
					i = i + 1;
				}
				// bonus: asteroids fall and break blocks
				if (comand.compareTo("Бонус, нафиг") == 0) {
					// One asteroid is launched per frame for 30 frames, each costing 10 of the
					// bar, so a full bar of 300 is spent exactly. The slot index (300 - bon) / 10
					// - 1 is 0 after the first launch (bon 290) and tracks iasteroid - 1.
					iasteroid = (iasteroid + 1);
					if (iasteroid < 31) {
						bon = (bon - 10);
						// x is 20 to 200, the left edge of a random column; xasteroid / 20 - 1
						// turns it back into a column index from 0 to 9.
						xasteroid[((300 - bon) / 10 - 1)] = (((RNG
								.nextInt() & (-1 >>> 1)) % 10 + 1) * 20);
					}
					if (iasteroid == 31) {
						iasteroid = 30;
					}
					i = 1;
					while (iasteroid >= i) {
						// Asteroids fall 20 px per frame from y -10. The row index (y + 10) / 20 -
						// 1 maps y 10 to the first row and y 270 to the fourteenth; below 271 the
						// board ends.
						yasteroid[i - 1] = (yasteroid[i - 1] + 20);
						if (yasteroid[i - 1] < 271) {
							// The first block an asteroid hits is weakened (a lock is removed, 2
							// becomes 1, 1 becomes 0), and the asteroid is parked at y 320.
							if (block[xasteroid[i - 1] / 20 - 1][(yasteroid[i - 1] + 10)
									/ 20 - 1] > 0) {
								if (block[xasteroid[i - 1] / 20 - 1][(yasteroid[i - 1] + 10)
										/ 20 - 1] == 3) {
									block[xasteroid[i - 1] / 20 - 1][(yasteroid[i - 1] + 10)
											/ 20 - 1] = 0;
								} else {
									block[xasteroid[i - 1] / 20 - 1][(yasteroid[i - 1] + 10)
											/ 20 - 1] = (block[xasteroid[i - 1] / 20 - 1][(yasteroid[i - 1] + 10)
											/ 20 - 1] - 1);
								}
								yasteroid[i - 1] = 320;
							}
						}
						if (yasteroid[i - 1] < 320) {
							G.drawImage(asteroid, xasteroid[i - 1],
									yasteroid[i - 1], Graphics.LEFT | Graphics.TOP);
						}
						i = i + 1;
					}
					k = 0;
					i = 1;
					// The bonus ends once all 30 asteroids are past y 320: a parked one passes it
					// the next frame at 340, and a miss does so at 330. Ten seconds of
					// timeforbonus follow.
					while (30 >= i) {
						if (yasteroid[i - 1] > 320) {
							k = k + 1;
						}
						i = i + 1;
					}
					if (k == 30) {
						comand = new String("noll");
						timeforbonus = 10;
					}
				}
				synchronized (T) {
					key = KC;
					KC = 0;
				}
				// Direction keys move the cursor one cell, but only in normal input; -5 arms a
				// swap whose direction comes from a later key.
				if (comand.compareTo("noll") == 0) {
					if (key == -1) {
						y = (y - 20);
					}
					if (key == -2) {
						y = (y + 20);
					}
					if (key == -3) {
						x = (x - 20);
					}
					if (key == -4) {
						x = (x + 20);
					}
					if (key == -5) {
						comand = new String("movet");
						key = 0;
					}
				}
				// The cursor wraps around the board: x runs from 21 to 201 and y from 12 to 272,
				// the corners of cells (1, 1) and (10, 14).
				if (x < 21) {
					x = 201;
				}
				if (y < 12) {
					y = 272;
				}
				if (x > 201) {
					x = 21;
				}
				if (y > 272) {
					y = 12;
				}
				system.cursor(x, y);
				// Once a second, ytime advances by timer, bontime counts up, and the post-bonus
				// pause counts down to 0.
				if ((((int) System.currentTimeMillis() - lastsavedtime > 1000) | ((int) System
						.currentTimeMillis() < lastsavedtime))) {
					lastsavedtime = (int) System.currentTimeMillis();
					ytime = (ytime + timer);
					bontime = (bontime + 1);
					timeforbonus = (timeforbonus - 1);
					if (timeforbonus == -1) {
						timeforbonus = 0;
					}
				}
				// Line matching is skipped during the asteroid bonus.
				if (comand.compareTo("Бонус, нафиг") != 0) {
					test();
				}
				// swap the selected ball with its neighbour
				if ((comand.compareTo("movet") == 0)
						| (comand.compareTo("movet back") == 0)) {
					// Cursor pixels map back to a cell: x 21 gives column 1, x 201 column 10, y 12
					// row 1 and y 272 row 14.
					activx = (x - 1) / 20;
					activy = (y + 8) / 20;
					// A swap needs both the cell and its neighbour free of any block, with the
					// neighbour inside the grid, and the cursor follows the moved ball. A forward
					// swap sets a direction-specific test state that test reads in the next frame;
					// the undo swap goes straight back to normal input.
					if (block[activx - 1][activy - 1] == 0) {
						if ((key == -1) && (activy - 1 > 0)
								&& (block[activx - 1][activy - 1 - 1] == 0)) {
							y = (y - 20);
							i = (bol[activx - 1][activy - 1 - 1]);
							bol[activx - 1][activy - 1 - 1] = (bol[activx - 1][activy - 1]);
							bol[activx - 1][activy - 1] = i;
							if (comand.compareTo("movet back") != 0) {
								comand = new String("uptestboom");
							} else {
								comand = new String("noll");
							}
						}
						if ((key == -2) && (activy + 1 < 15)
								&& (block[activx - 1][activy + 1 - 1] == 0)) {
							y = (y + 20);
							i = (bol[activx - 1][activy + 1 - 1]);
							bol[activx - 1][activy + 1 - 1] = (bol[activx - 1][activy - 1]);
							bol[activx - 1][activy - 1] = i;
							if (comand.compareTo("movet back") != 0) {
								comand = new String("downtestboom");
							} else {
								comand = new String("noll");
							}
						}
						if ((key == -3) && (activx - 1 > 0)
								&& (block[activx - 1 - 1][activy - 1] == 0)) {
							x = (x - 20);
							i = (bol[activx - 1 - 1][activy - 1]);
							bol[activx - 1 - 1][activy - 1] = (bol[activx - 1][activy - 1]);
							bol[activx - 1][activy - 1] = i;
							if (comand.compareTo("movet back") != 0) {
								comand = new String("lefttestboom");
							} else {
								comand = new String("noll");
							}
						}
						if ((key == -4) && (activx + 1 < 11)
								&& (block[activx + 1 - 1][activy - 1] == 0)) {
							x = (x + 20);
							i = (bol[activx + 1 - 1][activy - 1]);
							bol[activx + 1 - 1][activy - 1] = (bol[activx - 1][activy - 1]);
							bol[activx - 1][activy - 1] = i;
							if (comand.compareTo("movet back") != 0) {
								comand = new String("righttestboom");
							} else {
								comand = new String("noll");
							}
						}
					} else {
						// Selecting a covered cell cancels the swap.
						comand = new String("noll");
					}
					if (comand.compareTo("noll") != 0) {
						system.selected(x, y);
					}
					// Pressing -5 again while a swap is armed cancels it.
					if (key == -5) {
						comand = new String("noll");
					}
					tester = 0;
				}
				// level is won when no blocks are left
				i = 1;
				while (14 >= i) {
					k = 1;
					while (10 >= k) {
						if (block[k - 1][i - 1] > 0) {
							m = m + 1;
						}
						k = k + 1;
					}
					i = i + 1;
				}
				// m counted every cell with a block value above 0, locks included.
				if (m == 0) {
					win(level);
					system.loading(100);
				}
				G.drawString("Пауза", 0, 300, Graphics.LEFT | Graphics.TOP);
				G.drawString("Выйти в меню", (240 - G.getFont().stringWidth("Выйти в меню")), 300,
						Graphics.LEFT | Graphics.TOP);
				// Key -7 asks for confirmation. A second -7 sets the help-title string, which ends
				// the loop below; -6 resumes play.
				if (key == -7) {
					key = 0;
					G.setColor(0, 0, 0);
					s = new String("Вы уверены?");
					G.fillRect((240 - (G.getFont().stringWidth(s) + 4)) / 2, 190,
							G.getFont().stringWidth(s) + 4, 40);
					G.fillRect(0, 300, 240, 20);
					G.setColor(255, 255, 255);
					G.drawRect((240 - (G.getFont().stringWidth(s) + 4)) / 2, 190,
							G.getFont().stringWidth(s) + 4, 40);
					G.drawString(s, (240 - G.getFont().stringWidth(s)) / 2, 200,
							Graphics.LEFT | Graphics.TOP);
					G.drawString("Нет", 0, 300, Graphics.LEFT | Graphics.TOP);
					G.drawString("Да", (240 - G.getFont().stringWidth("Да")), 300, Graphics.LEFT | Graphics.TOP);
					T.repaint();
					T.serviceRepaints();
					while (true) {
						synchronized (T) {
							key = KC;
							KC = 0;
						}
						if ((key == -6 | key == -7)) {
							break;
						}
					}
					if (key == -7) {
						comand = new String("Как играть?");
					}
					key = 0;
				}
				// Five seconds without an explosion drain the bonus bar by 5 px per frame.
				if (bontime > 4) {
					bon = (bon - 5);
				}
				if (bon < 0) {
					bon = 0;
				}
				// A bar past 300 is clamped and switches comand to the bonus string, resetting the
				// first 60 asteroid slots to y -10.
				if (bon > 300) {
					bon = 300;
					comand = new String("Бонус, нафиг");
					i = 1;
					while (60 >= i) {
						yasteroid[i - 1] = -10;
						i = i + 1;
					}
					iasteroid = 0;
				}
				// Pause redraws its banner in a loop until -7 arrives.
				if (key == -6) {
					while (true) {
						s = new String("Пауза");
						G.setColor(0, 0, 0);
						G.fillRect((240 - (G.getFont().stringWidth(s) + 4)) / 2, 190,
								G.getFont().stringWidth(s) + 4, 40);
						G.fillRect(0, 300, 240, 20);
						G.setColor(255, 255, 255);
						G.drawRect((240 - (G.getFont().stringWidth(s) + 4)) / 2, 190,
								G.getFont().stringWidth(s) + 4, 40);
						G.drawString(s, (240 - G.getFont().stringWidth(s)) / 2, 200,
								Graphics.LEFT | Graphics.TOP);
						G.drawString("Играть дальше",
								(240 - (G.getFont().stringWidth("Играть дальше"))), 300,
								Graphics.LEFT | Graphics.TOP);
						synchronized (T) {
							key = KC;
							KC = 0;
						}
						T.repaint();
						T.serviceRepaints();
						if (key == -7) {
							break;
						}
					}
				}
				T.repaint();
				T.serviceRepaints();
				Thread.sleep(50);
				// When the time bar is full, gameover runs, and the string it sets ends this loop.
				if (ytime == 300) {
					gameover();
				}
				// The loop ends on the help-title, main-menu or replay string; callers act on
				// which one it is.
				if ((comand.compareTo("Как играть?") == 0)
						| ((comand.compareTo("Главное меню") == 0) | (comand
								.compareTo("Чё непонял?Нажали же тебе \"ПЕРЕИГРАТЬ\", вот и запускай игру снова!") == 0))) {
					break;
				}
			}
		}
		key = 0;
	}

	/**
	 * Slides the help text in from the right at 13 px per frame while the soft-key label rises,
	 * waits for -7, then slides out. It returns with comand set to open so the main menu slides
	 * back in. It expects ysoft to be 20 on entry, as the main menu's exit slide leaves it; 20
	 * opening frames take ysoft to 0 and xmenu from 240 to -20.
	 */
	public static void help() throws Exception {
		xmenu = 240;
		comand = new String("open");
		key = 0;
		while (true) {
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 13;
				ysoft = ysoft - 1;
			}
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					comand = new String("Главное меню");
				}
			}
			// At ysoft 0 the slide stops, because comand switches to a string that matches neither
			// branch above.
			if (ysoft == 0) {
				comand = new String("Как играть?");
			}
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			if (key == -7) {
				comand = new String("clear");
			}
			pfon();
			G.drawLine(0, 20, 240, 20);
			G.drawString("Как играть?",
					((240 - G.getFont().stringWidth("Как играть?")) / 2 - xmenu), 0,
					Graphics.LEFT | Graphics.TOP);
			system.widthtext(
					(new StringBuffer().append("Правила игры как и обычно, двигаем шарики, складывая по 3 шарика в ряд")
							.append(
									".Смысл игры в том что-бы взорвать блоки и замки ")
							.toString()), (5 - xmenu), 22, 220);
			G.drawString("Назад", (240 - G.getFont().stringWidth("Назад")),
					(300 + ysoft), Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			if (comand.compareTo("Главное меню") == 0) {
				break;
			}
		}
		key = 0;
		comand = new String("open");
		xmenu = 240;
	}

	/**
	 * Runs the same slide-in, wait-for-7 and slide-out cycle as help, with a fixed credits text.
	 */
	public static void avtor() throws Exception {
		xmenu = 240;
		comand = new String("open");
		key = 0;
		while (true) {
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 13;
				ysoft = ysoft - 1;
			}
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					comand = new String("Главное меню");
				}
			}
			if (ysoft == 0) {
				comand = new String("Как играть?");
			}
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			if (key == -7) {
				comand = new String("clear");
			}
			pfon();
			G.drawLine(0, 20, 240, 20);
			G.drawString("Автор", ((240 - G.getFont().stringWidth("Автор")) / 2 - xmenu),
					0, Graphics.LEFT | Graphics.TOP);
			system.widthtext("Автор: Sample Studio ", (5 - xmenu), 22, 220);
			system.widthtext("Сайт автора: http://studio.example ", (5 - xmenu), 50,
					220);
			system.widthtext("Спасибо сайту http://mob.ua ", (5 - xmenu), 90, 220);
			G.drawString("Назад", (240 - G.getFont().stringWidth("Назад")),
					(300 + ysoft), Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			if (comand.compareTo("Главное меню") == 0) {
				break;
			}
		}
		key = 0;
		comand = new String("open");
		xmenu = 240;
	}

	/**
	 * Runs the same cycle as help around a yes/no prompt: -7 backs out, while -6 goes to the exit
	 * call.
	 */
	public static void pexit() throws Exception {
		xmenu = 240;
		comand = new String("open");
		key = 0;
		while (true) {
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 13;
				ysoft = ysoft - 1;
			}
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					comand = new String("Главное меню");
				}
			}
			if (ysoft == 0) {
				comand = new String("Как играть?");
			}
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			if (key == -7) {
				comand = new String("clear");
			}
			if (key == -6) {
				FW.fw.destroyApp(true);
				Thread.currentThread().join();
				Thread.sleep(1000);
			}
			pfon();
			G.drawLine(0, 20, 240, 20);
			G.drawString("Выйти",
					(240 - G.getFont().stringWidth("Выйти")) / 2 - xmenu, 0, Graphics.LEFT | Graphics.TOP);
			system.widthtext(
					"Вы уверены что хотите выйти из игры? ",
					5 - xmenu, 22, 220);
			G.drawString("Нет", 240 - G.getFont().stringWidth("Нет"),
					300 + ysoft, Graphics.LEFT | Graphics.TOP);
			G.drawString("Да", 0, 300 + ysoft, Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			if (comand.compareTo("Главное меню") == 0) {
				break;
			}
		}
		key = 0;
		comand = new String("open");
		xmenu = 240;
	}

	/**
	 * Shows the level list, which scrolls with -1 and -2 in 30 px steps. -7 or -5 starts the level
	 * at the centre frame if it is unlocked, and -6 returns. When game ends with the replay
	 * string, that string stays set, key reading is skipped, and the same level starts again at
	 * once.
	 */
	public static void plevel() throws Exception {
		xmenu = 240;
		comand = new String("open");
		key = 0;
		ymenu = 145;
		while (true) {
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 12;
				ysoft = ysoft - 1;
			}
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					comand = new String("Главное меню");
				}
			}
			// The replay string has to survive this reset, or the restart below would not happen.
			if ((ysoft == 0)
					& (comand
							.compareTo("Чё непонял?Нажали же тебе \"ПЕРЕИГРАТЬ\", вот и запускай игру снова!") != 0)) {
				comand = new String("Как играть?");
			}
			// Key reading is skipped while restarting, so key keeps the 0 that game left.
			if (comand
					.compareTo("Чё непонял?Нажали же тебе \"ПЕРЕИГРАТЬ\", вот и запускай игру снова!") != 0) {
				synchronized (T) {
					key = KC;
					KC = 0;
				}
			}
			if (key == -6) {
				comand = new String("clear");
			}
			// start the highlighted level, or restart after "play again"
			if (((key == -7) | (key == -5))
					| (comand
							.compareTo("Чё непонял?Нажали же тебе \"ПЕРЕИГРАТЬ\", вот и запускай игру снова!") == 0)) {
				// The selected level sits at y 145, giving i = (145 - ymenu) / 30: ymenu 115 gives
				// level 1 and -1085 gives 41, the random level. Level i starts only when i - 1 <
				// openlevel.
				i = ((145 - ymenu) / 30);
				if (i - 1 < openlevel) {
					game(i);
				}
			}
			if (key == -1) {
				ymenu += 30;
			}
			if (key == -2) {
				ymenu -= 30;
			}
			// These clamps keep the selection between level 1 and the random entry. A fresh list
			// starts at 145 and is moved to 115 here before the first draw.
			if (ymenu == 145) {
				ymenu = 115;
			}
			if (ymenu == -1115) {
				ymenu = -1085;
			}
			pfon();
			// Every entry is drawn grey first, then the unlocked ones are drawn again in white on
			// top.
			G.setColor(100, 100, 100);
			i = 1;
			while (40 >= i) {
				if ((30 * i + ymenu > 0) | (30 * i + ymenu < 320)) {
					G.drawString(
							(new StringBuffer().append("Уровень ")
									.append(i).toString()),
							(240 - G.getFont().stringWidth(
									(new StringBuffer().append("Уровень ")
											.append(i).toString()))) / 2
									- xmenu,
							(30 * i + ymenu), Graphics.LEFT | Graphics.TOP);
				}
				i = i + 1;
			}
			G.drawString("Сгенерировать",
					(240 - G.getFont().stringWidth("Сгенерировать")) / 2 - xmenu,
					(30 * 41 + ymenu), Graphics.LEFT | Graphics.TOP);
			G.setColor(255, 255, 255);
			i = 1;
			while (40 >= i) {
				if (((30 * i + ymenu > 0) | (30 * i + ymenu < 320))
						&& (openlevel > i - 1)) {
					G.drawString(
							(new StringBuffer().append("Уровень ")
									.append(i).toString()),
							(240 - G.getFont().stringWidth(
									(new StringBuffer().append("Уровень ")
											.append(i).toString()))) / 2
									- xmenu,
							(30 * i + ymenu), Graphics.LEFT | Graphics.TOP);
				}
				i = i + 1;
			}
			if (openlevel > 40) {
				G.drawString("Сгенерировать",
						(240 - G.getFont().stringWidth("Сгенерировать")) / 2
								- xmenu,
						(30 * 41 + ymenu), Graphics.LEFT | Graphics.TOP);
			}
			G.setColor(0, 0, 0);
			G
					.fillRect(0, 0, 240,
							20);
			G.setColor(255, 255, 255);
			G.drawLine(0, 20, 240, 20);
			G.drawString("Выбирете уровень",
					(240 - G.getFont().stringWidth("Выбирете уровень")) / 2
							- xmenu, 0, Graphics.LEFT | Graphics.TOP);
			// The fixed frame at y 145 marks the selected row and is sized to the longest label.
			G.drawRect(
					(240 - (G.getFont().stringWidth("Сгенерировать") + 4)) / 2
							- xmenu,
					145,
					G.getFont().stringWidth("Сгенерировать") + 4, 20);
			G.drawString("Выбрать",
					240 - G.getFont().stringWidth("Выбрать"), 300 + ysoft, Graphics.LEFT | Graphics.TOP);
			G.drawString("Назад", 0, 300 + ysoft, Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			if (comand.compareTo("Главное меню") == 0) {
				break;
			}
		}
		key = 0;
		comand = new String("open");
		xmenu = 240;
	}

	/**
	 * Asks whether to play sound: -7 stores 0 and -6 stores -1, the value the main menu shows as
	 * on. Either answer starts the slide-out, and the method returns once ysoft is back at 20.
	 */
	public static void psound() throws Exception {
		xmenu = 240;
		comand = new String("open");
		key = 0;
		// ysoft is set here because this prompt appears straight after startup, while ysoft is
		// still 0.
		ysoft = 20;
		while (true) {
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 12;
				ysoft = ysoft - 1;
			}
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					comand = new String("Главное меню");
				}
			}
			if (ysoft == 0) {
				comand = new String("Как играть?");
			}
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			if (key == -7) {
				sound = 0;
			}
			if (key == -6) {
				sound = -1;
			}
			pfon();
			G.setColor(255, 255, 255);
			G.drawLine(0, 20, 240, 20);
			G.drawString("Звук",
					(240 - G.getFont().stringWidth("Звук")) / 2 - xmenu, 0, Graphics.LEFT | Graphics.TOP);
			system
					.widthtext("Включить звук ", 5 - xmenu,
							22, 220);
			G.drawString("Нет", 240 - G.getFont().stringWidth("Нет"),
					300 + ysoft, Graphics.LEFT | Graphics.TOP);
			G.drawString("Да", 0, 300 + ysoft, Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			if ((key == -6) | (key == -7)) {
				comand = new String("clear");
			}
			if (ysoft == 20) {
				break;
			}
		}
		key = 0;
		comand = new String("open");
		xmenu = 240;
	}

	/**
	 * Main thread body: allocates state, plays the intro, loads images and saved progress, asks
	 * about sound, then runs the main menu without end, dispatching to a submenu after each exit
	 * slide.
	 */
	public static void R() throws Exception {
		RNG = new Random();
		IC = new int[25];
		KC = 0;
		KP = 0;
		fon = Image.createImage(1, 1);
		planet = Image.createImage(1, 1);
		boom = Image.createImage(1, 1);
		p1 = Image.createImage(1, 1);
		imlife = Image.createImage(1, 1);
		imtime = Image.createImage(1, 1);
		implanet = Image.createImage(1, 1);
		asteroid = Image.createImage(1, 1);
		cub = Image.createImage(1, 1);
		bolim = new Image[5];
		IC[0] = 0;
		do {
			bolim[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= 4);
		blockim = new Image[3];
		IC[0] = 0;
		do {
			blockim[IC[0]] = Image.createImage(1, 1);
			IC[0]++;
		} while (IC[0] <= 2);
		// Grids are indexed [column][row], 10 by 14.
		bol = new int[10][14];
		block = new int[10][14];
		kill = new int[10][14];
		i = 0;
		xfon = 0;
		k = 0;
		m = 0;
		x = 0;
		y = 0;
		h = 0;
		g = 0;
		key = 0;
		activx = 0;
		activy = 0;
		score = 0;
		lastsavedtime = 0;
		xmenu = 0;
		ysoft = 0;
		xp1 = 0;
		sett = 0;
		yinfo = 0;
		bon = 0;
		bontime = 0;
		iasteroid = 0;
		timeforbonus = 0;
		prikol = 0;
		timer = 0;
		ytime = 0;
		life = 0;
		openlevel = 0;
		ymenu = 0;
		left = 0;
		tester = 0;
		animfon = 0;
		sound = 0;
		impuzle = new Image[4][4];
		IC[0] = 0;
		do {
			IC[1] = 0;
			do {
				impuzle[IC[0]][IC[1]] = Image.createImage(1, 1);
				IC[1]++;
			} while (IC[1] <= 3);
			IC[0]++;
		} while (IC[0] <= 3);
		pzpl = new int[4][4];
		xp = new int[4][4];
		yp = new int[4][4];
		xasteroid = new int[60];
		yasteroid = new int[60];
		s = new String();
		comand = new String();
		r = (null);
		fon = Image.createImage("/1.png");
		asteroid = Image.createImage("/2.png");
		planet = Image.createImage("/0.png");
		G.setColor(0, 0, 0);
		G.fillRect(0, 0, 240, 320);
		// intro animation
		i = 240;
		k = -240;
		// The background slides left and the asteroid right, 10 px per 50 ms frame, until i
		// reaches -10 after 25 frames.
		while (true) {
			G.drawImage(fon, i, 100, Graphics.LEFT | Graphics.TOP);
			G.drawImage(planet, 0, 140, Graphics.LEFT | Graphics.TOP);
			G.drawImage(asteroid, k, 180, Graphics.LEFT | Graphics.TOP);
			i = i - 10;
			k = k + 10;
			T.repaint();
			T.serviceRepaints();
			Thread.sleep(50);
			if (i == -10) {
				break;
			}
		}
		Thread.sleep(2000);
		asteroid = Image.createImage("/asteroid.png");
		fon = Image.createImage("/fon.png");
		i = 1;
		while (5 >= i) {
			bolim[i - 1] = (Image.createImage(new StringBuffer().append(
					"/bol-").append(i).append(".png").toString()));
			i = i + 1;
		}
		i = 1;
		while (2 >= i) {
			blockim[i - 1] = (Image.createImage(new StringBuffer()
					.append("/block-").append(i).append(".png")
					.toString()));
			i = i + 1;
		}
		// Block value 3 is drawn with the lock image.
		blockim[3 - 1] = (Image.createImage("/zamok.png"));
		xfon = 0;
		left = -1;
		x = 21;
		y = 12;
		comand = new String("Главное меню");
		boom = Image.createImage("/boom2.png");
		animfon = -1;
		xmenu = 0;
		p1 = Image.createImage("/phaka1.png");
		xp1 = -100;
		life = 5;
		// create default records (5 lives, level 1) in an empty store
		rs = RS.j("Game");
		i = (RS.Lja(rs));
		if (i == 1) {
			i = (RS.L(rs, String.valueOf('5')));
			i = (RS.L(rs, String.valueOf('1')));
		}
		RS.L(rs);
		rs = RS.j("Game");
		life = (S.parseInt(RS.j(rs, 1)));
		RS.L(rs);
		rs = RS.j("Game");
		openlevel = (S.parseInt(RS.j(rs, 2)));
		RS.L(rs);
		imlife = Image.createImage("/life.png");
		imtime = Image.createImage("/time.png");
		cub = Image.createImage("/cub.png");
		G.drawImage(Image.createImage("/game.png"), 0, 0, Graphics.LEFT | Graphics.TOP);
		T.repaint();
		T.serviceRepaints();
		Thread.sleep(5000);
		psound();
		if (P.a("/sound.mid", "audio/midi") != 0 && ((P.a(-1) == -1) & (sound == -1))
				&& ~P.a() != 0) {
			sound = 0;
		}
		while (true) {
			synchronized (T) {
				key = KC;
				KC = 0;
			}
			pfon();
			// Pressing 48, 48 and then 49 (the MIDP codes for the digit keys 0 and 1) sends p1
			// across the screen at 10 px per frame, from x -100 until it reaches 240, then resets
			// the sequence.
			if ((key == 48) & ((prikol == 0) | (prikol == 1))) {
				prikol = prikol + 1;
			}
			if ((key == 49) & (prikol == 2)) {
				prikol = 3;
			}
			if (prikol == 3) {
				G.drawImage(p1, xp1, 55, Graphics.LEFT | Graphics.TOP);
				xp1 = xp1 + 10;
			}
			if (xp1 == 240) {
				xp1 = -100;
				prikol = 0;
			}
			// sett picks one of five items and is clamped to 1 to 5; the highlight frame sits at y
			// 70 + 40 * (sett - 1) around the chosen label.
			if (comand.compareTo("Главное меню") == 0) {
				if (key == -1) {
					sett = sett - 1;
				}
				if (key == -2) {
					sett = sett + 1;
				}
				if (sett == 0) {
					sett = 1;
				}
				if (sett == 6) {
					sett = 5;
				}
				if (sett == 1) {
					G.drawRect(
							(240 - (G.getFont().stringWidth("Играть") + 4)) / 2, 70,
							G.getFont().stringWidth("Играть") + 4, 20);
				}
				if (sett == 2) {
					if (sound == -1) {
						G.drawRect(
								(240 - (G.getFont().stringWidth("Звук:вкл") + 4)) / 2,
								110,
								G.getFont().stringWidth("Звук:вкл") + 4, 20);
					} else {
						G.drawRect(
								(240 - (G.getFont().stringWidth("Звук:выкл") + 4)) / 2,
								110,
								G.getFont().stringWidth("Звук:выкл") + 4, 20);
					}
				}
				if (sett == 3) {
					G.drawRect(
							(240 - (G.getFont().stringWidth("Как играть?") + 4)) / 2,
							150,
							G.getFont().stringWidth("Как играть?") + 4, 20);
				}
				if (sett == 4) {
					G.drawRect(
							(240 - (G.getFont().stringWidth("Автор") + 4)) / 2,
							190,
							G.getFont().stringWidth("Автор") + 4, 20);
				}
				if (sett == 5) {
					G.drawRect(
							(240 - (G.getFont().stringWidth("Выйти") + 4)) / 2,
							230,
							G.getFont().stringWidth("Выйти") + 4, 20);
				}
			}
			// After the 20-frame exit slide, the submenu for sett is called. Each submenu returns
			// with comand set to open, and the branch below slides the menu back from xmenu 240 to
			// 0 in 20 steps of 12.
			if (comand.compareTo("clear") == 0) {
				xmenu = xmenu + 10;
				ysoft = ysoft + 1;
				if (ysoft == 20) {
					if (sett == 1) {
						plevel();
					}
					if (sett == 3) {
						help();
					}
					if (sett == 4) {
						avtor();
					}
					if (sett == 5) {
						pexit();
					}
				}
			}
			if (comand.compareTo("open") == 0) {
				xmenu = xmenu - 12;
				ysoft = ysoft - 1;
				if (ysoft == 0) {
					comand = new String("Главное меню");
				}
			}
			G.setColor(255, 255, 255);
			G.drawLine(0, 20, 240, 20);
			G.drawString("Главное меню",
					(240 - G.getFont().stringWidth("Главное меню")) / 2 - xmenu,
					0, Graphics.LEFT | Graphics.TOP);
			G.drawString("Играть", (240 - G.getFont().stringWidth("Играть")) / 2
					- xmenu, 70, Graphics.LEFT | Graphics.TOP);
			if (sound == -1) {
				G.drawString("Звук:вкл",
						(240 - G.getFont().stringWidth("Звук:вкл"))
								/ 2 - xmenu,
						110, Graphics.LEFT | Graphics.TOP);
			} else {
				G.drawString(
						"Звук:выкл",
						(240 - G.getFont().stringWidth(
								"Звук:выкл"))
								/ 2 - xmenu,
						110, Graphics.LEFT | Graphics.TOP);
			}
			G.drawString("Как играть?",
					(240 - G.getFont().stringWidth("Как играть?")) / 2 - xmenu,
					150, Graphics.LEFT | Graphics.TOP);
			G.drawString("Автор", (240 - G.getFont().stringWidth("Автор")) / 2
					- xmenu, 190, Graphics.LEFT | Graphics.TOP);
			G.drawString("Выйти", (240 - G.getFont().stringWidth("Выйти")) / 2
					- xmenu, 230, Graphics.LEFT | Graphics.TOP);
			G.drawString("Выбрать", 240 - G.getFont().stringWidth("Выбрать"),
					300 + ysoft, Graphics.LEFT | Graphics.TOP);
			T.repaint();
			T.serviceRepaints();
			// -5 or -7 on any item except sound starts the exit slide.
			if ((((key == -5) | (key == -7)) & (comand.compareTo("Главное меню") == 0))
					&& (sett != 2)) {
				comand = new String("clear");
			}
			// the sound item toggles music in place
			if ((((key == -5) | (key == -7)) & (comand.compareTo("Главное меню") == 0))
					&& (sett == 2)) {
				if (sound == -1) {
					sound = 0;
					P.b();
				} else {
					sound = -1;
					if (~P.a() != 0) {
						sound = 0;
					}
				}
			}
			if (false) {
				FW.fw.destroyApp(true);
				break;
			}
		}
	}

	/**
	 * Runs the whole game on the calling thread; any exception from R ends it silently.
	 */
	public void run() {
		try {
			R();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Synchronized so that KC is written under the same monitor the polling loops lock on T, when
	 * T is this instance.
	 */
	public synchronized void keyPressed(final int key) {
		KC = key;
		KP = key;
	}

	public void keyReleased(final int key) {
		KP = 0;
	}
}
