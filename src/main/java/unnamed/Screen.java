/*
 * The base of every screen. GameCanvas ticks and paints the current screen; a screen paints
 * itself through paintScreen and may use the board, the sliding panel, the soft key label and the
 * notice that are drawn here. The notice (a hint, a message or a dialog) is shared by all screens:
 * while showingNotice is set, the keys run its buttons instead of actionButton.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {

   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static boolean showingNotice;
   public static boolean sliding;
   public static Button leftButton;
   public static Button centerButton;
   public static Button rightButton;
   public int panelX;
   public int panelY;
   public int targetX;
   public int slideSpeed;
   /**
    * Run by the right soft key while no notice shows.
    */
   public Button actionButton;

   public abstract void update();

   public abstract void paintScreen(Graphics g);

   /**
    * Runs the screen, then at most one button for the keys pressed, then clears the pressed flags,
    * since nothing else does.
    */
   public void tick(boolean[] pressed, boolean[] held) {
      update();
      Button b = null;
      if (!showingNotice) {
         if (pressed[13])
            b = actionButton;
      } else if (pressed[5])
         b = centerButton;
      else if (pressed[12])
         b = leftButton;
      else if (pressed[13])
         b = rightButton;
      if (b != null)
         b.action.execute();
      GameCanvas.clearKeys();
   }

   public void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      paintScreen(g);
   }

   public void paintBoard(Graphics g) {
   }

   public void paintButton(Graphics g) {
   }

   public void paintMain(Graphics g) {
      paintBoard(g);
   }

   public void paintPanel(Graphics g) {
      if (sliding)
         paintButton(g);
   }

   public void paintControls(Graphics g) {
      paintLabel(g, actionButton, screenWidth - 2, 1);
   }

   public void paintNoticeBackground(Graphics g) {
      g.setColor(0x203060);
      g.fillRect(4, 4, screenWidth - 8, screenHeight - 8);
   }

   /**
    * The notice's lines, centred on Notice.x, with the block centred on the screen.
    */
   public void paintNotice(Graphics g) {
      int y = centerY - Notice.lines.length * Text.lineHeight / 2;
      for (int i = 0; i < Notice.lines.length; i++)
         Text.draw(g, Notice.lines[i], Notice.x, y + i * Text.lineHeight, 2);
   }

   public void paintNoticeControls(Graphics g) {
      paintLabel(g, leftButton, 2, 0);
      paintLabel(g, centerButton, centerX, 2);
      paintLabel(g, rightButton, screenWidth - 2, 1);
   }

   private static void paintLabel(Graphics g, Button b, int x, int align) {
      if (b != null)
         Text.draw(g, b.label, x, screenHeight - 15, align);
   }

   /**
    * A notice whose OK only closes it.
    */
   public static void showHint(String text, Screen screen) {
      showNotice(text, screen, null, new Button("OK", close), null);
   }

   /**
    * A notice whose OK ends the game and returns to the menu.
    */
   public static void showMessage(String text, Screen screen) {
      showNotice(text, screen, null, new Button("OK", leave), null);
   }

   /**
    * Dialog 0, the only one: asks whether to leave the game. The left soft key leaves, the right
    * one closes the dialog and the game goes on.
    */
   public static void openDialog(int id, Screen screen) {
      showNotice("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t tr\u00f2 ch\u01a1i kh\u00f4ng?", screen,
            new Button("C\u00f3", leave), null, new Button("Kh\u00f4ng", close));
   }

   private static final Action close = new Action() {

      public final void execute() {
         showingNotice = false;
      }
   };

   private static final Action leave = new Action() {

      public final void execute() {
         PuzzleScreen.resetGame();
         showingNotice = false;
         GameCanvas.showMenu();
      }
   };

   private static void showNotice(String text, Screen screen, Button left, Button center, Button right) {
      Notice.show(text, centerX, screen);
      leftButton = left;
      centerButton = center;
      rightButton = right;
      showingNotice = true;
   }
}
