/*
 * Opens a dialog that places, at absolute pixel positions, a white panel holding a one-item combo
 * box on a blue background.
 */
package zallavo.gtpi.test;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import java.awt.Color;

public class testCombo extends JDialog {

	public testCombo(JFrame owner) {
		int x = 750;
		int y = 510;
		int risx = 800;
		int risy = 610;
		setSize(x, y);
		// Centres the dialog in a fixed 800x610 area rather than the real screen: 800/2 - 750/2 =
		// 25 and 610/2 - 510/2 = 50.
		setLocation(risx / 2 - x / 2, risy / 2 - y / 2);

		// With a null layout each child needs setBounds, or it stays zero-sized and invisible.
		getContentPane().setLayout(null);
		getContentPane().setBackground(new Color(45, 89, 134));

		JComboBox jcb_sezione = new JComboBox();
		jcb_sezione.insertItemAt(" pippo", 0);
		jcb_sezione.setBounds(65, 27, 150, 15);
		jcb_sezione.setBackground(new Color(255, 255, 255));

		
		JPanel jpan = new JPanel();
		jpan.setLayout(null);
		jpan.setBackground(new Color(255, 255, 255));
		jpan.setBounds(20, 60, 680, 135);

		// The combo bounds are relative to the panel, so it appears at 85,87 within the content
		// pane.
		jpan.add(jcb_sezione);

		getContentPane().add(jpan);

	}

	public static void main(String[] args) {
		new testCombo(new JFrame()).setVisible(true);
	}
}
