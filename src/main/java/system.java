/*
 * Static helpers for a 240x320 screen layout: a planet blurb looked up by index, word wrapping
 * with a greedy fit, a loading screen, cursor and selection marks, and a horizontal flash effect.
 * All drawing goes through M.G, and the animated routines call M.T.repaint and serviceRepaints
 * after drawing so each frame is flushed before the method goes on. widthtext builds its lines
 * from the font returned by M.G.getFont().
 */
import javax.microedition.lcdui.Graphics;

public class system {

	/**
	 * Picks one of eight descriptions by index/5, so indices 5 to 9 give the first text and 40 to
	 * 44 give the eighth. Any other index returns the freshly built st unchanged.
	 */
	public static String planetinfo(int index)throws Exception {
		String st=new String();
		
		/**********Mercury******************************************************************/
		if (index/5 == 1) {
			st = new String("Меркурий — самая близкая к Солнцу планета Солнечной "+
				"системы, обращающаяся вокруг Солнца за 88 земных суток. Продолжительность"+
				" одних звёздных суток на Меркурии составляет 58,65 земных ");
		}
		/**********end Mercury **************************************************************/
		
		
		/**********Venera*******************************************************************/
		if (index/5 == 2) {
			st = new String("Венера — вторая внутренняя планета Солнечной системы с "+
				"периодом обращения в 224,7 земных суток. Планета получила своё название "+
				"в честь Венеры, богини любви из римского пантеона. ");
		}
		/**********end Venera ***************************************************************/
		
		/**********Earth********************************************************************/
		if (index/5 == 3) {
			st = new String("Земля — третья от Солнца планета Солнечной системы, крупнейшая "+
				"по диаметру, массе и плотности среди планет земной группы."+
				"Чаще всего упоминается как Мир, Голубая планета, иногда Терра (от лат. Terra). ");
		}
		/**********end Earth *****************************************************************/
		
		/**********Mars**********************************************************************/
		if (index/5 == 4) {
			st = new String("Марс — четвёртая по удалённости от Солнца и седьмая (предпоследняя) "+
				"по размерам планета Солнечной системы; масса планеты составляет 10,7 процентов "+
				"массы Земли.  Названа в честь Марса — древнеримского бога войны. ");
		}
		/**********end Mars *******************************************************************/
		
		/**********Yupiter*********************************************************************/
		if (index/5 == 5) {
			st = new String("Юпитер — пятая планета от Солнца, крупнейшая в Солнечной системе. "+
				"Наряду с Сатурном, Ураном и Нептуном Юпитер классифицируется как "+
				"газовый гигант. ");
		}
		/**********end Yupiter ****************************************************************/
		
		
		/**********Saturn**********************************************************************/
		if (index/5 == 6) {
			st = new String("Сатурн — шестая планета от Солнца и вторая по размерам планета "+
				"в Солнечной системе после Юпитера. Сатурн классифицируются как газовые гиганты. "+
				"Сатурн назван в честь римского бога земледелия. ");
		}
		/**********end Saturn *****************************************************************/
		
		/**********Uran***********************************************************************/
		if (index/5 == 7) {
			st = new String("Уран — седьмая по удалённости от Солнца, третья по диаметру и "+
				"четвёртая по массе планета Солнечной системы. Была открыта в 1781 году "+
				"английским астрономом У.Гершелем и названа в честь греческого бога неба ");
		}
		/**********end Uran ****************************************************************/

		/**********Neptuna*****************************************************************/
		if (index/5 == 8) {
			st = new String("Нептун — восьмая и самая дальняя планета Солнечной системы. "+
				"Нептун также является четвёртой по диаметру и третьей по массе планетой. "+
				"Масса Нептуна в 17,2 раза, а диаметр экватора в 3,9 раза больше таковых у Земли. ");
		}
		/**********end Neptuna **************************************************************/
		
		
		return st;
		
	}
	
	
	/**
	 * Splits str at its spaces, packs words greedily into lines narrower than width, and draws the
	 * first 16 lines from (x, y1) with a 20 pixel step.
	 */
	public static void widthtext(String str,int x,int y1,int width) throws Exception {
	    int ic=0; 
	    int spaces=0; 
	    
	    String field=new String();
	    // space positions packed as consecutive 3-digit fields
	    String positions=new String();
	    
	    // Sized to 32 slots; each piece opens at most one new line, so line stays within bounds
	    // only while the wrapped text needs no more than 32 lines.
	    String [] lines=new String[30+2];
	    
	    for(M.IC[0]=0;M.IC[0]<(30+1)+1;M.IC[0]++) {
	    	lines[M.IC[0]]=new String();
	    }
	    
	    String [] pieces=new String[60+1];
	    
	    for(M.IC[0]=0;M.IC[0]<(60+1);M.IC[0]++) {
	    	pieces[M.IC[0]]=new String();
	    }
	    
	    // spaceIndex[0] stays 0 so the first word starts at the string start; at most 60 spaces fit.
	    int [] spaceIndex=new int[60+1];

	    // Each space index is written as a three digit field, so "ab cd ef " records 2, 5 and 8 as
	    // "002005008". Indices above 999 would break the fixed width.
	    for (ic=0, spaces=0;ic<=str.length()-1;ic++) {
	    	if ( (str.substring(ic,(ic+1)).compareTo(" ")==0) ) {
	    		spaces=spaces+1;
	    		field=new StringBuffer().append(ic).toString();
	    		if	( (field.length() == 1) ) { 
	    			field= new StringBuffer().append("00").append(field).toString();
	    		}
	    		
	    		if ((field.length() == 2)) { 
	    			field=new StringBuffer().append("0").append(field).toString();
	    		}

	    		positions=new StringBuffer().append(positions).append(field).toString();
	    	}
	    }
	    
	    int jj=0;
	    
	    for (jj=1;jj<=spaces;jj++) {
	    	// Field jj-1 occupies characters (jj-1)*3 to (jj-1)*3+3, which turns "002005008" back
	    	// into 2, 5 and 8.
	    	spaceIndex[jj]=S.parseInt(positions.substring((jj-1)*3,(jj-1)*3+3));
	    }
	    for (jj=1;jj<=spaces;jj++) {
	    	// A piece runs from the previous space to the next one, so later pieces start with
	    	// their space: in the example above the pieces are "ab", " cd" and " ef".
	    	pieces[jj]=(str.substring(spaceIndex[jj-1],spaceIndex[jj]));
	    }
	    
	    int line=1;
	    
	    for (jj=1;jj<=spaces;jj++) {
	    	
	    	// The test is strictly less than width. A piece that fails it starts a new line on its
	    	// own, even if it is wider than width by itself.
	    	if ((M.G.getFont().stringWidth(new StringBuffer().append(lines[line-1]).append(pieces[jj]).toString())<(width))){
	    		lines[line-1]=new StringBuffer().append(lines[line-1]).append(pieces[jj]).toString();	
	    	}else {
	    		line=line+1;
	    		lines[line-1]=pieces[jj];	
	    	}
	    }
	    
	    int v=0;
	    
	    // Draws exactly 16 slots whether or not they were filled. Unused slots hold the empty
	    // strings created at the start.
	    for (v=1;v<=16;v++) {
	    	M.G.drawString(lines[v-1], x, (y1)+(v-1)*20, Graphics.LEFT|Graphics.TOP );
	    }
	    
	}

	
	/**
	 * Clears the full 240x320 area to black and draws a white rounded bar whose width is a*2, so a
	 * of 100 spans 200 pixels from x 20.
	 */
	public static void loading(int a)throws Exception {

	    String label=new String();
	 	    
	    M.G.setColor(0,0,0);
        M.G.fillRect(0,0,240,320);
        
        M.G.setColor(255,255,255);
	    M.G.fillRoundRect(20,155,a*2,10,6,6);		
	    int irand=0;
	    
	    irand = (M.RNG.nextInt() & (-1)>>>1)  % (4) + 1;
	
	    label=new StringBuffer().append("Загрузка ").append(a).toString();

	    // Character 37 is '%', so a of 40 gives the label "Загрузка 40%". The label is centred
	    // using M.I.getWidth() and the label's rendered width.
	    label=new StringBuffer().append(label).append((char)(37)).toString();

	    M.G.drawString(label,(M.I.getWidth()-M.G.getFont().stringWidth(label))/2,130,Graphics.LEFT|Graphics.TOP );
	    M.T.repaint();
	    M.T.serviceRepaints();
	
}

	
	/**
	 * Draws only the corners of a 16x16 square at (x, y), each as two 3 pixel arms, leaving the
	 * middle of the edges open.
	 */
	public static void cursor(int x,int y)throws Exception {
		
        M.G.drawLine(x, y, x	, y+3);	//top left
        M.G.drawLine(x, y, x+3, y);	
        
        M.G.drawLine(x+16,y,   x+16-3,y);	//top right
        M.G.drawLine(x+16,y,   x+16, y+3);	
         
        M.G.drawLine(x, y+16, x, y+16-3);	//bottom left
        M.G.drawLine(x, y+16, x+3,  y+16);	
         
        M.G.drawLine(x+16,y+16,x+16, y+16-3);	//bottom right
        M.G.drawLine(x+16,y+16,x+16-3,y+16);	
        
	}

	/**
	 * Draws a plus sign two pixels thick centred near (x+8, y+8), inside the square that cursor
	 * outlines.
	 */
	public static void selected(int x,int y) throws Exception {
			M.G.drawLine(x+8,y+5,x+8,y+11);
			M.G.drawLine(x+9,y+5,x+9,y+11);
			M.G.drawLine(x+5,y+8,x+11,y+8);
			M.G.drawLine(x+5,y+9,x+11,y+9);
	}
	
    /**
     * Grows a band around row k: on each of five passes the offset l runs 1 to 5, and the rows at
     * k-l and k+l fade from dark toward red.
     */
    public static void horboom(int k) throws Exception {
    	
    	int ic=0; 
    	int i=0; 
    	int ic1=0; 
    	int ic2=0; 
    	
    	for (ic=-4;ic<=0;ic++){ 

    		// ic runs from -4 to 0, so l takes 1, 2, 3, 4, 5 and is never zero for the division
    		// below.
    		int l=5-Math.abs(ic);

    		i=0;
    		
    		ic1=0; 
    		ic2=0; 
    	    M.G.setColor(255,255,255);
    	    M.G.drawLine(0,k,240,k);
        
    	    for (ic2=1,ic1=255/l;ic2<=l;ic2++){
    	    	// The step is 255/l, truncated. With l of 5 the step is 51 and i goes 51, 102,
    	    	// ..., 255; with l of 4 the step is 63 and i ends at 252.
    	    	i=ic2*(ic1);
    	    	if (i>255) {
    	    		i=255;
    	    	}
    	    	// The same two rows are redrawn on every inner step with only the colour changing,
    	    	// and each step is flushed and followed by a 1 ms sleep to make it visible.
    	    	M.G.setColor(i,255-i,255-i);
    	    	M.G.drawLine(0,k-l,240,k-l);
    	    	M.G.drawLine(0,k+l,240,k+l);
    	    	M.T.repaint();
    	    	M.T.serviceRepaints();
    	    	Thread.sleep(1);
    	    }
    	}
	}
	
	

	
}
