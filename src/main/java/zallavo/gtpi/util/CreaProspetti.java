/*
 * Cuts a string into two-character codes, and writes text onto a PDF at a position and in a font
 * looked up by field code.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.CampoComunicazione;

import java.util.Hashtable;
import java.util.Vector;

public class CreaProspetti{

	/**
	 * Each chunk is trimmed and kept if not blank; the loop stops once the rest is blank, so "AB C
	 * " gives [AB, C] and an empty string gives an empty Vector.
	 */
	public static Vector vectorProspetti(String pros){
		String prospetti = pros;
		Vector tmpProsp = new Vector();
		String returnProspetti = "";
		int k = 0;
		returnProspetti=prospetti;
		for(int i=0;i<prospetti.length();i++){
			k+=2;
		  String tmpDic = returnProspetti.substring(0,2);
		  returnProspetti = prospetti.substring(k,pros.length());
		  if(!tmpDic.trim().equals("")){
		  	tmpProsp.addElement(tmpDic.trim());
		  }
		  if(returnProspetti.trim().equalsIgnoreCase("")){
		  	break;
		  }
		}
		
		return tmpProsp;
	}

	/**
	 * Keeps only chunks that trim to H in either case, so "H AAh " gives [H, h].
	 */
	public static Vector vectorProspettiF24(String pros){
		String prospetti = pros;
		Vector tmpProsp = new Vector();
		String returnProspetti = "";
		int k = 0;
		returnProspetti=prospetti;
		for(int i=0;i<prospetti.length();i++){
			k+=2;
		  String tmpDic = returnProspetti.substring(0,2);
		  returnProspetti = prospetti.substring(k,pros.length());
		  if(tmpDic.trim().equalsIgnoreCase("H")){
		  	tmpProsp.addElement(tmpDic.trim());
		  }
		  if(returnProspetti.trim().equalsIgnoreCase("")){
		  	break;
		  }
		}
		return tmpProsp;
	}


	/**
	 * Position, font and size must be set before PDFTextLine; a code absent from posizione gives
	 * null and a NullPointerException.
	 */
	public static void createPage(String codice, Hashtable posizione, PdfGenerator pdf, String desc){
		CampoComunicazione com = (CampoComunicazione)posizione.get(codice);
		pdf.PDFXcoord(com.getCoordx());
		pdf.PDFYcoord(com.getCoordy());
		pdf.PDFFont(com.getFont());
		pdf.PDFSize(com.getFontsize());
		pdf.PDFTextLine(desc);

	}
	
}
