/*
 * Stand-in for CoffeeTable.Grid.GridEvent of the CoffeeTable grid library, which cannot be had:
 * a click on a grid, with its 1-based row (0 for the header) and column.
 */
package CoffeeTable.Grid;

import java.util.EventObject;

public class GridEvent extends EventObject {

	private int riga;
	private int colonna;

	public GridEvent(Object sorgente, int riga, int colonna) {
		super(sorgente);
		this.riga = riga;
		this.colonna = colonna;
	}

	public int getRow() {
		return riga;
	}

	public int getCol() {
		return colonna;
	}
}
