/*
 * Writes the contents of a JGridPanel as an HTML table to a file with an .xls extension. The
 * constructor captures the grid, its column count and headers, and fills four title strings.
 * build() then joins tags from the shared Tags instances into one page and passes it to
 * scriviFile: a timestamp row, title rows, supplier and subject rows, a header row, and one row
 * per grid row. Because one Td instance is reused, a colspan or style set on it carries over to
 * later cells until it is changed.
 */
package zallavo.gtpi.util;

import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.JGridPanel;

import zallavo.gtpi.html.Body;
import zallavo.gtpi.html.Head;
import zallavo.gtpi.html.Html;
import zallavo.gtpi.html.Table;
import zallavo.gtpi.html.Tags;
import zallavo.gtpi.html.Td;
import zallavo.gtpi.html.Tr;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
*<p>Description: Effettua Export degli elementi contenuti in una JGridPanel come file 
*da aprire con Excel</p>
*
*/
public class ExportTabella {
	 String identif ="";
	 String oggetto ="";
	 String modello ="";
	 JGridPanel tabella;
	 int numcol = 0;
	 Integer colspan;
	 String[] testo_colonna;
	 String paginaHtml = new String();
	 String TITOLO1 = "";
	 String TITOLO2 = "";
	 String TITOLO3 = "";
	 String TITOLO4 = "";
	 String IMMAGINE = "";
	 Tags html = new Html();
	 Tags head = new Head();
	 Tags body = new Body();
	 Tags table = new Table();
	 Tags tr = new Tr();
	 Tags td = new Td();
	
	 public ExportTabella( String id ,String st,JGridPanel tab ) throws IOException
	 {
	 	paginaHtml ="";
	 	tabella = tab;
	 	identif = id;
	 	oggetto = st;
		TITOLO1 = "AVVISI TELEMATICI  2007";
		TITOLO2 = "Modello:  " + Costants.MODELLO.getdescrizione();
		TITOLO3 = "Fornitura " + identif;
		TITOLO4 = "Elenco delle " + oggetto;
	 	// build() uses numcol for its spans and reads testo_colonna at indices 0 to numcol-1, so
	 	// the header array must hold at least numcol entries.
	 	numcol = tabella.getNumCols();
		testo_colonna = tabella.getColHeaders();
	} 
	
	 public void build() throws IOException{

		paginaHtml  = html.getOpenTag();
		paginaHtml += head.getOpenTag();
		paginaHtml += head.getCloseTag();
		paginaHtml += body.getOpenTag();
		paginaHtml += table.getOpenTag();
		paginaHtml += tr.getOpenTag();
	   // With numcol 9 the empty cell spans 7 columns and the timestamp cell spans 2, so the first
	   // row fills the grid width exactly.
	   colspan = new Integer(numcol - 2);
		td.setColSpan(colspan.toString()); 
		paginaHtml += td.getOpenTag();
	   paginaHtml += td.getCloseTag();
				
	   GregorianCalendar gc = new GregorianCalendar(Locale.ITALY);
	   // Fields are not zero-padded, so minute 7 prints as 7. MONTH is zero-based, hence the +1.
	   String data =  gc.get(Calendar.DAY_OF_MONTH) +"/"+ (gc.get(Calendar.MONTH)+1) +"/"+ gc.get(Calendar.YEAR);
	   String ora =  gc.get(Calendar.HOUR_OF_DAY) +":"+ gc.get(Calendar.MINUTE)+ ":"+ gc.get(Calendar.SECOND);
	   td.setColSpan("2");
	  	paginaHtml += td.getOpenTag();
		paginaHtml +="Prospetto del: "+ data + " ore " + ora;
		paginaHtml += td.getCloseTag();
	   paginaHtml += tr.getCloseTag();
		paginaHtml = rigaVuota(paginaHtml,2);
		
		/*titolo: totale x colonne - 3 a sx - 2necessarie a dx*/
		paginaHtml += tr.getOpenTag();
	   // Integer division centres the title cell: numcol 9 gives a spacer of (9-3)/2 = 3 columns,
	   // numcol 8 gives 2.
	   colspan = new Integer((numcol - 3) / 2);
		td.setColSpan(colspan.toString()); 
		paginaHtml += td.getOpenTag();
	   paginaHtml += td.getCloseTag();
	   td.setColSpan("3");
	  	paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(TITOLO1);
		paginaHtml += td.getCloseTag();
	   paginaHtml += tr.getCloseTag();
	   
	   paginaHtml += tr.getOpenTag();
	   colspan = new Integer((numcol - 3) / 2);
		td.setColSpan(colspan.toString()); 
		paginaHtml += td.getOpenTag();
	   paginaHtml += td.getCloseTag();
	   td.setColSpan("4");
	   paginaHtml += td.getOpenTag();
	   paginaHtml += td.getTestoBold(TITOLO2);
	   paginaHtml += td.getCloseTag();
	   paginaHtml += tr.getCloseTag();
	   
	   /*riga vuota*/
		paginaHtml = rigaVuota(paginaHtml,2);
		
	  	/*scrittura informazioni fornitura*/
		paginaHtml += tr.getOpenTag();
	   td.setColSpan("3");
	   paginaHtml += td.getOpenTag();
	   paginaHtml += td.getTestoBold(TITOLO3);
	   paginaHtml += td.getCloseTag();
	   paginaHtml += tr.getCloseTag();
	   
	   paginaHtml = rigaVuota(paginaHtml,1);
		paginaHtml += tr.getOpenTag();
	   td.setColSpan("3");
	   paginaHtml += td.getOpenTag();
	   paginaHtml += TITOLO4;
	   paginaHtml += td.getCloseTag(); 
	   paginaHtml += tr.getCloseTag(); 

	   /*riga vuota*/
	   paginaHtml = rigaVuota(paginaHtml,2);	   
	   paginaHtml += tr.getOpenTag();
		
	   for (int i = 0;i < numcol ;i++){
	   	// Clearing the span stops the last value set above (3) from carrying into each header
	   	// cell.
	   	td.setColSpan("");
	   	td.setStyle("center"); 
			paginaHtml += td.getOpenTag();
			paginaHtml += td.getTestoBold(testo_colonna[i]);
			paginaHtml += td.getCloseTag();
		}
	   paginaHtml += tr.getCloseTag();
	   paginaHtml = rigaVuota(paginaHtml,1);
	   // Grid rows and columns are read 1-based here, unlike the 0-based header array.
	   for (int riga = 1;riga <= tabella.getNumRows();riga++){
	   	paginaHtml += tr.getOpenTag();
			for (int col = 1;col <= tabella.getNumCols();col++){
			   GridAttributes campo  = tabella.getCellAttributes(col,riga);
			   // Only codes 1, 2 and 4 change the style. Any other code keeps the style left on td
			   // by the previous cell, starting with center from the header loop.
			   if (campo.getJustification()	== 1)
				   td.setStyle("left");
			   if (campo.getJustification()	== 2)
				   td.setStyle("center");
			   if (campo.getJustification()	== 4)
				   td.setStyle("right");
			   td.setColSpan("");
				paginaHtml += td.getOpenTag();
				paginaHtml += tabella.getCellText(col,riga);
				paginaHtml += td.getCloseTag();
			}
			paginaHtml += tr.getCloseTag();
		}
		paginaHtml += table.getCloseTag();
		paginaHtml += body.getCloseTag();
		paginaHtml += html.getCloseTag();
		scriviFile(paginaHtml);
	} 
	
	/*crea le spaziature del testo*/
	private String rigaVuota(String pagina,int numrow)
	{
		// Appends numrow empty tr pairs and returns the longer string. A numrow of zero or below
		// returns pagina unchanged.
		Tags riga = new Tr(); 
		if (numrow > 0){
			for (int i=0; i <numrow; i++){ 
				pagina +=  riga.getOpenTag();
				pagina +=  riga.getCloseTag(); 
			}
			return pagina; 
		}else{
			return pagina;
		}
	}

	private void scriviFile( String stream ) throws IOException
	{
		// oggetto needs at least three characters or substring throws. For example, id X1 with
		// oggetto ABCD gives X1ABC.xls, and FileWriter replaces any file already there.
		String nome_file = identif + oggetto.substring(0,3) + ".xls";
		PrintWriter fout = new PrintWriter(new FileWriter(Costants.getPathExport() + nome_file));
		fout.println(stream);
		fout.close();
	} 
}
