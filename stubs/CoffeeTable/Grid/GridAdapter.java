/*
 * Stand-in for CoffeeTable.Grid.GridAdapter of the CoffeeTable grid library, which cannot be had:
 * the listener of a JGridPanel, with an empty default for each event.
 */
package CoffeeTable.Grid;

public class GridAdapter {

	public void gridCellsClicked(GridEvent e) {
	}
}
