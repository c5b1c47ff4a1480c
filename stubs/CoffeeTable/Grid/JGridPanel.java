/*
 * Stand-in for CoffeeTable.Grid.JGridPanel, the grid component of the CoffeeTable library, which cannot
 * be had: a grid panel over a JTable with only the members that zallavo.gtpi calls, written from its
 * callers. Columns and rows are 1-based, an empty cell reads "", a click on the header gives row 0,
 * a column width of 0 hides the column.
 */
package CoffeeTable.Grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class JGridPanel extends JPanel {

	/* Una riga della griglia: i testi delle celle e i suoi attributi */
	private static class Riga {
		String[] celle;
		GridAttributes attributi;
	}

	private int numCols;
	private Vector righe = new Vector();
	private String[] intestazioni;
	private GridAttributes attrGriglia;
	private GridAttributes[] attrColonne;
	private Vector ascoltatori = new Vector();
	private boolean ordinaDaIntestazione = false;
	private int colonnaOrdinata = -1;
	private Color coloreOrdinata;

	private AbstractTableModel modello = new AbstractTableModel() {
		public int getRowCount() {
			return righe.size();
		}
		public int getColumnCount() {
			return numCols;
		}
		public String getColumnName(int col) {
			return intestazioni[col];
		}
		public Object getValueAt(int row, int col) {
			return getCellText(col + 1, row + 1);
		}
		public boolean isCellEditable(int row, int col) {
			return attrColonne[col] != null && attrColonne[col].modifica == 2;
		}
		public void setValueAt(Object valore, int row, int col) {
			riga(row + 1).celle[col] = (String) valore;
		}
	};
	private JTable tabella = new JTable(modello);
	private JList numeri = new JList();
	private JScrollPane scroll = new JScrollPane(tabella);

	public JGridPanel(int rows, int cols) {
		super(new BorderLayout());
		numCols = cols;
		intestazioni = new String[cols];
		for (int i = 0; i < cols; i++) intestazioni[i] = "";
		attrColonne = new GridAttributes[cols];
		modello.fireTableStructureChanged();
		tabella.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabella.getTableHeader().setReorderingAllowed(false);
		tabella.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		tabella.setDefaultRenderer(Object.class, new Cella());
		numeri.setFixedCellHeight(tabella.getRowHeight());
		numeri.setBackground(tabella.getTableHeader().getBackground());
		setNumRows(rows, false);
		add(scroll, BorderLayout.CENTER);
		tabella.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = tabella.rowAtPoint(e.getPoint());
				if (row >= 0) notifica(row + 1, tabella.columnAtPoint(e.getPoint()) + 1);
			}
		});
		tabella.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int col = tabella.getTableHeader().columnAtPoint(e.getPoint()) + 1;
				if (col < 1) return;
				if (ordinaDaIntestazione) setSortColumn(col, true, 1);
				notifica(0, col);
			}
		});
	}

	/* Disegna le celle con gli attributi di griglia, colonna e riga */
	private class Cella extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable t, Object valore, boolean selezionata, boolean fuoco, int row, int col) {
			super.getTableCellRendererComponent(t, valore, selezionata, fuoco, row, col);
			GridAttributes a = getCellAttributes(col + 1, row + 1);
			Color sfondo = (col == colonnaOrdinata && coloreOrdinata != null) ? coloreOrdinata : t.getBackground();
			if (a.sfondo != null) sfondo = a.sfondo;
			if (a.font != null) setFont(a.font);
			setForeground(selezionata ? t.getSelectionForeground() : (a.primoPiano != null ? a.primoPiano : t.getForeground()));
			setBackground(selezionata ? t.getSelectionBackground() : sfondo);
			if (a.giustificazione == 2) setHorizontalAlignment(SwingConstants.CENTER);
			else if (a.giustificazione == 4) setHorizontalAlignment(SwingConstants.RIGHT);
			else setHorizontalAlignment(SwingConstants.LEFT);
			return this;
		}
	}

	private Riga riga(int row) {
		return (Riga) righe.elementAt(row - 1);
	}

	private void notifica(int row, int col) {
		for (int i = 0; i < ascoltatori.size(); i++)
			((GridAdapter) ascoltatori.elementAt(i)).gridCellsClicked(new GridEvent(this, row, col));
	}

	private void aggiornaNumeri() {
		Vector v = new Vector();
		for (int i = 1; i <= righe.size(); i++) v.addElement("" + i);
		numeri.setListData(v);
	}

	public void addGridListener(GridAdapter ascoltatore) {
		ascoltatori.addElement(ascoltatore);
	}

	public void setGridAttributes(GridAttributes a, boolean ridisegna) {
		attrGriglia = a;
		if (a.font != null) tabella.setFont(a.font);
		if (a.font != null) numeri.setFont(a.font);
	}

	public void setHeaderAttributes(GridAttributes a, boolean ridisegna) {
		if (a.font != null) tabella.getTableHeader().setFont(a.font);
	}

	public void setColAttributes(int col, GridAttributes a, boolean ridisegna) {
		attrColonne[col - 1] = a;
	}

	public void setRowAttributes(int row, GridAttributes a) {
		riga(row).attributi = a;
	}

	/* Attributi della cella: quelli della riga prevalgono su quelli della colonna e della griglia */
	public GridAttributes getCellAttributes(int col, int row) {
		GridAttributes a = new GridAttributes(this, null, null, null, 0, 0);
		if (attrGriglia != null) a.unisci(attrGriglia);
		if (attrColonne[col - 1] != null) a.unisci(attrColonne[col - 1]);
		if (riga(row).attributi != null) a.unisci(riga(row).attributi);
		return a;
	}

	public void setRowNumbers(boolean visibili) {
		scroll.setRowHeaderView(visibili ? numeri : null);
	}

	public void setRowHeaderWidth(int larghezza) {
		numeri.setFixedCellWidth(larghezza);
	}

	public void setRowHeight(int altezza) {
		tabella.setRowHeight(altezza);
		numeri.setFixedCellHeight(altezza);
	}

	public void setCellSelection(boolean abilitata) {
		tabella.setCellSelectionEnabled(abilitata);
	}

	public void setRowSelection(boolean abilitata) {
		tabella.setRowSelectionAllowed(abilitata);
	}

	public void setColSelection(boolean abilitata) {
		tabella.setColumnSelectionAllowed(abilitata);
	}

	public void setMultipleSelection(boolean multipla) {
		tabella.setSelectionMode(multipla ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	/* Il testo dimostrativo della libreria originale non viene mai mostrato */
	public void setDemoText(boolean visibile) {
	}

	/* Le righe hanno l'altezza fissata con setRowHeight */
	public void autoResizeRows(boolean adatta) {
	}

	public void setAutoResizeRows(boolean adatta) {
	}

	/* Con l'ordinamento abilitato un click sull'intestazione ordina per quella colonna */
	public void setSortEnable(boolean abilitato) {
		ordinaDaIntestazione = abilitato;
	}

	/* Ordinando, ogni riga porta con se' i propri attributi */
	public void setSortAttributes(boolean conAttributi) {
	}

	public void setSortColumnColor(Color colore) {
		coloreOrdinata = colore;
	}

	public void setSortColumn(int col, boolean crescente, int tipo) {
		if (tabella.isEditing()) tabella.getCellEditor().stopCellEditing();
		final int c = col - 1;
		final int verso = crescente ? 1 : -1;
		Collections.sort(righe, new Comparator() {
			public int compare(Object a, Object b) {
				String sa = ((Riga) a).celle[c] == null ? "" : ((Riga) a).celle[c];
				String sb = ((Riga) b).celle[c] == null ? "" : ((Riga) b).celle[c];
				return verso * sa.compareTo(sb);
			}
		});
		colonnaOrdinata = c;
		modello.fireTableDataChanged();
	}

	public void setColWidths(String larghezze) {
		StringTokenizer st = new StringTokenizer(larghezze, ",");
		for (int i = 0; i < numCols && st.hasMoreTokens(); i++) {
			int w = Integer.parseInt(st.nextToken().trim());
			TableColumn colonna = tabella.getColumnModel().getColumn(i);
			colonna.setMinWidth(0);
			colonna.setMaxWidth(w == 0 ? 0 : Integer.MAX_VALUE);
			colonna.setPreferredWidth(w);
		}
	}

	public void setColHeaders(String[] testi) {
		for (int i = 0; i < numCols && i < testi.length; i++) {
			intestazioni[i] = testi[i];
			tabella.getColumnModel().getColumn(i).setHeaderValue(testi[i]);
		}
		tabella.getTableHeader().repaint();
	}

	public String[] getColHeaders() {
		return intestazioni;
	}

	public int getNumCols() {
		return numCols;
	}

	public int getNumRows() {
		return righe.size();
	}

	public void setNumRows(int num, boolean ridisegna) {
		if (tabella.isEditing()) tabella.getCellEditor().cancelCellEditing();
		while (righe.size() > num) righe.removeElementAt(righe.size() - 1);
		while (righe.size() < num) {
			Riga r = new Riga();
			r.celle = new String[numCols];
			righe.addElement(r);
		}
		modello.fireTableDataChanged();
		aggiornaNumeri();
	}

	public void deleteRow(int row) {
		righe.removeElementAt(row - 1);
		modello.fireTableRowsDeleted(row - 1, row - 1);
		aggiornaNumeri();
	}

	public void setCellText(int col, int row, String testo, boolean ridisegna) {
		riga(row).celle[col - 1] = testo;
		modello.fireTableCellUpdated(row - 1, col - 1);
	}

	public String getCellText(int col, int row) {
		String testo = riga(row).celle[col - 1];
		return testo == null ? "" : testo;
	}

	public Vector getRowData(int row) {
		Vector dati = new Vector();
		for (int col = 1; col <= numCols; col++) dati.addElement(getCellText(col, row));
		return dati;
	}

	/* Righe selezionate (Integer, a partire da 1), null se nessuna */
	public Vector getSelectedRows() {
		int[] sel = tabella.getSelectedRows();
		if (sel.length == 0) return null;
		Vector v = new Vector();
		for (int i = 0; i < sel.length; i++) v.addElement(new Integer(sel[i] + 1));
		return v;
	}

	/* Ultima riga selezionata, 0 se nessuna */
	public int getLastSelectedRow() {
		if (tabella.getSelectedRowCount() == 0) return 0;
		return tabella.getSelectionModel().getLeadSelectionIndex() + 1;
	}

	public void selectRow(int row, boolean ridisegna) {
		tabella.addRowSelectionInterval(row - 1, row - 1);
		tabella.scrollRectToVisible(tabella.getCellRect(row - 1, 0, true));
	}

	public void deselectAll(boolean ridisegna) {
		tabella.clearSelection();
	}

	public void repaintGrid() {
		tabella.repaint();
		numeri.repaint();
	}
}
