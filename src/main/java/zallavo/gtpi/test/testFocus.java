/*
 * The Swing form of the focus demo: a JComponent listens for focus on itself and two buttons, and
 * paints a filled inner square while it owns focus. It keeps no flag; paint asks hasFocus() each
 * time it runs.
 */
package zallavo.gtpi.test;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class testFocus extends JComponent implements FocusListener {

	public testFocus() {
		setSize(30, 30);
	}

	public Dimension getMinimumSize() {
		return new Dimension(30, 30);
	}

	public void focusGained(FocusEvent e) {
		System.out.println("Focus Gained: " + e.getSource());
		// Button events are only printed; only the component's own events trigger a repaint.
		if (e.getSource() instanceof testFocus) {
			((testFocus) e.getSource()).repaint();
		}
	}

	public void focusLost(FocusEvent e) {
		System.out.println("Focus Lost: " + e.getSource());
		if (e.getSource() instanceof testFocus) {
			((testFocus) e.getSource()).repaint();
		}
	}

	public void paint(Graphics g) {
		g.setColor(getForeground());
		g.drawRect(5, 5, 20, 20);
		// hasFocus() reads the current focus state, so the repaint queued by the listener shows
		// the new state.
		if (hasFocus())
			g.fillRect(10, 10, 10, 10);
		else
			g.drawRect(10, 10, 10, 10);
	}

	public static void main(String args[]) {
		JFrame window = new JFrame();

		JButton but1 = new JButton("Button 1");
		JButton but2 = new JButton("Button 2");
		testFocus testComp = new testFocus();

		but1.addFocusListener(testComp);
		but2.addFocusListener(testComp);
		testComp.addFocusListener(testComp);

		// The content pane's default BorderLayout puts the buttons above and below and gives the
		// component the centre, stretching it past its 30x30 size.
		window.getContentPane().add("North", but1);
		window.getContentPane().add("South", but2);
		window.getContentPane().add("Center", testComp);

		window.setSize(200, 150);
		window.setVisible(true);
	}
}
