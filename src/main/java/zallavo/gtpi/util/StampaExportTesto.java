/*
 * Fills an HTML template with declaration data for text export. readWorkWriteHtml reads the
 * template, elaboraHTML replaces its placeholders, and the result is written to a second file. A
 * '$' followed by a six-character key takes its value from campi_prospetto. A '#' followed by a
 * seven-character key takes a Dichiarazione field or the model description. The constructor with
 * arguments must be used, since the other one leaves the paths empty and the table and declaration
 * null.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Dichiarazione;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

//#############################################################   //%%
//# Name:        StampaExportTesto                                 %%
//# Purpose: formatta HTML per esportazione in formato testo       %%
//#############################################################   //%%
public class StampaExportTesto {

  public StampaExportTesto() throws FileNotFoundException, IOException {}


  private static final boolean DEBUG_ON = true;

  private String percorsoIn = "";
  private String percorsoOut = "";

  private Dichiarazione dichiarazione = null;
  private Hashtable campi_prospetto = null;

  public StampaExportTesto(String percorsoIn, String percorsOut, String fileIn,
                           Hashtable campi_prospetto, Dichiarazione dic
                           ) throws FileNotFoundException, IOException {
    // Both files share the base name fileIn: the template is fileIn.htm under percorsoIn, and the
    // output adds _OUT before the extension.
    this.percorsoIn = percorsoIn +fileIn+".htm";
    this.percorsoOut = percorsOut +fileIn+"_OUT.htm";
    this.dichiarazione = dic;
    this.campi_prospetto = campi_prospetto;
  }

  public void readWorkWriteHtml()throws FileNotFoundException, IOException {
    String html = readHTMLFile(percorsoIn);
    String htmlVal = elaboraHTML(html);
    writeHTMLFile(percorsoOut,htmlVal);
  }

  private String elaboraHTML(String html) throws FileNotFoundException, IOException {
    String appoHtml="";
    // j marks the start of template text not yet copied. Each placeholder copies the text up to
    // its marker and then moves j past the key, so the token itself never reaches the output.
    int j=0;
    for( int i=0; i < html.length(); i++){
      if( html.charAt(i) == '$'){//variabile
        appoHtml+=html.substring(j,i);
        j=i+7;
        String key = html.substring(i + 1, i + 7);
        String valore = (String) campi_prospetto.get(key);
        String spazio = "&nbsp;";
        if (valore != null) {
          String s1 = valore.substring(0, 1);
          String s2 = valore.substring(1, 2);
          // Reads positions 14 and 15, so each value in the table must be at least 16 characters
          // long. Example: 'ABCDEFGHIJKLMNX ' has a non-space at 14 and a space at 15, so it
          // becomes 'ABCDEFGHIJKLMNX&nbsp;'.
          String s3 = valore.substring(14, 15);
          String s4 = valore.substring(15, 16);
          if (!s3.equalsIgnoreCase(" ") && s4.equalsIgnoreCase(" ")) {
            valore = valore.substring(0, 15);
            valore = valore.concat(spazio);
          }
          if (s1.equalsIgnoreCase(" ") && !s2.equalsIgnoreCase(" ")) {
            valore = valore.substring(1);
            valore = spazio.concat(valore);
          }
          if (Costants.MODELLO.getcodice().equalsIgnoreCase("M730")) {
            if (s4.equalsIgnoreCase(" ") && valore.endsWith(" ")) {
              valore = valore.substring(0, valore.length() - 1);
              valore = valore.concat(spazio);
            }
          }
        }

        if (campi_prospetto.get(key) != null)
          appoHtml+= valore.trim();
        else
          appoHtml+= "&nbsp;";
      }
      if( html.charAt(i) == '#'){//variabile speciale
        appoHtml+=html.substring(j,i);
        j=i+8;
        String key = html.substring(i + 1, i + 8);
        // An unrecognised seven-character key adds nothing, so its token is simply removed.
        if (key.equals("codfisc"))
          appoHtml += dichiarazione.getCodice_fiscale_contr();
        else if (key.equals("denomcf"))
          appoHtml += dichiarazione.getDenom_contr();
        else if (key.equals("prottel"))
          appoHtml += dichiarazione.getId();
        else if (key.equals("num_com"))
          appoHtml += dichiarazione.getNum_com();
        else if (key.equals("nomemod"))
          appoHtml += Costants.MODELLO.getdescrizione();
      }
    }
    appoHtml+=html.substring(j,html.length());
    return appoHtml;
  }

  private String readHTMLFile(String percorsoIn) throws FileNotFoundException, IOException {
    String s="";
    String s2 = "";
    BufferedReader br = new BufferedReader(new FileReader(percorsoIn));
    // Lines are joined without separators, so the template's line breaks are dropped.
    while ( (s = br.readLine()) != null) {
        s2 += s;
    }
    br.close();
    return s2;
  }

  private void writeHTMLFile(String percorsoOut, String html) throws FileNotFoundException, IOException {
    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(percorsoOut)));
    out.print(html);
    out.flush();
    out.close();
  }
}
