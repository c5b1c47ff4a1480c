/*
 * Supplies one header field of the supply record. setValue reads the intestazione of the Fornitura
 * held by the shared OutputSplitFile and stores its sede_interm value; getValue returns that value
 * and order reports 7. setValue must run first, because getValue otherwise returns the empty
 * initial value.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

//#########################################################################
//##  NOME METODO:  Sede Intermediario                               
//##
//##  ATTRIBUTI NECESSARI PER I CALCOLI:                                
//##    NOME                                     TIPO                   
//##    --------------------------------------------------------------  
//##                                                                    
//##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                 
//##    NOME                                     TIPO                
//##    --------------------------------------------------------------  
//##                                                                   
//##  DESCRIZIONE:                                                      
//##   la classe si occupa di restituire l'attributo richiesto
//##   
//#########################################################################
class SedeIntermediario extends TypeRecord {
  private OutputSplitFile _splitFile;
  private Fornitura fornitura = null;
  String _value = "";

  public SedeIntermediario(OutputSplitFile splitFile) {
    _splitFile = splitFile;
  }

  /**
   * Reads the split file's _fornitura at call time, so a later call picks up whatever supply is
   * current. A null Fornitura or intestazione throws a NullPointerException.
   */
  public void setValue() {
    fornitura = this._splitFile._fornitura;
    SmartFornitura smart = fornitura.getIntestazione();
    _value = smart.getSede_interm();
  }

  public String getValue() {
    return _value;
  }

  /**
   * Overrides the default of 0 from TypeRecord.
   */
  public int order() {
    return 7;

  }

}
