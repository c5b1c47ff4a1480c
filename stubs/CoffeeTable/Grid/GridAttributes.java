/*
 * Stand-in for CoffeeTable.Grid.GridAttributes of the CoffeeTable grid library, which cannot be had:
 * the look of a grid, a header, a column, a row or a cell. Written from its callers in zallavo.gtpi.
 * Justification: 0 default, 1 left, 2 centre, 4 right; the last value 2 makes a column editable.
 */
package CoffeeTable.Grid;

import java.awt.Color;
import java.awt.Font;

public class GridAttributes {

	Font font;
	Color primoPiano;
	Color sfondo;
	int giustificazione;
	int modifica;

	public GridAttributes(JGridPanel griglia, Font font, Color primoPiano, Color sfondo, int giustificazione, int modifica) {
		this.font = font;
		this.primoPiano = primoPiano;
		this.sfondo = sfondo;
		this.giustificazione = giustificazione;
		this.modifica = modifica;
	}

	public int getJustification() {
		return giustificazione;
	}

	/* I valori impostati di a prevalgono su quelli di questi attributi */
	void unisci(GridAttributes a) {
		if (a.font != null) font = a.font;
		if (a.primoPiano != null) primoPiano = a.primoPiano;
		if (a.sfondo != null) sfondo = a.sfondo;
		if (a.giustificazione != 0) giustificazione = a.giustificazione;
		if (a.modifica != 0) modifica = a.modifica;
	}
}
