/*
 * A small AWT focus demo: one 30x30 canvas listens for focus on itself and on two buttons, and
 * keeps its own focus state in the public hasFocus flag that paint reads. Events from the buttons
 * are only printed, because the instanceof checks skip any source that is not a FocusTestNorm.
 */
package zallavo.gtpi.test;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTestNorm extends Canvas implements FocusListener {

	public boolean hasFocus = false;

	public FocusTestNorm() {
		setSize(30, 30);
	}

	public Dimension getMinimumSize() {
		return new Dimension(30, 30);
	}

	public void focusGained(FocusEvent e) {
		System.out.println("Focus Gained: " + e.getSource());
		// repaint only queues a later paint on the event thread, so the flag set on the next line
		// is already in place when that paint runs.
		if (e.getSource() instanceof FocusTestNorm) {
			((FocusTestNorm) e.getSource()).repaint();
			((FocusTestNorm) e.getSource()).hasFocus = true;
		}
	}

	public void focusLost(FocusEvent e) {
		System.out.println("Focus Lost: " + e.getSource());
		if (e.getSource() instanceof FocusTestNorm) {
			((FocusTestNorm) e.getSource()).repaint();
			((FocusTestNorm) e.getSource()).hasFocus = false;
		}
	}

	public void paint(Graphics g) {
		g.setColor(getForeground());
		g.drawRect(5, 5, 20, 20);
		// The outer box is always drawn; the inner square is filled while focused and only
		// outlined otherwise.
		if (hasFocus)
			g.fillRect(10, 10, 10, 10);
		else
			g.drawRect(10, 10, 10, 10);
	}

	public static void main(String args[]) {
		Frame window = new Frame();

		Button but1 = new Button("Button 1");
		Button but2 = new Button("Button 2");
		FocusTestNorm testComp = new FocusTestNorm();

		but1.addFocusListener(testComp);
		but2.addFocusListener(testComp);
		// Because the canvas listens to itself, its own focus changes are what flip hasFocus.
		testComp.addFocusListener(testComp);

		window.add("North", but1);
		window.add("South", but2);
		window.add("Center", testComp);

		window.setSize(200, 150);
		window.setVisible(true);
	}
}
