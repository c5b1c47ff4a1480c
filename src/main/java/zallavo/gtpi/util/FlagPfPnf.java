/*
 * Record field whose value setValue copies from the flag_pf_pnf of the split file's current
 * declaration.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

//flag_pf_pnf
class FlagPfPnf extends TypeRecord
{

   private OutputSplitFile _splitFile; // campo function find token
   private Fornitura fornitura = null;
   String _value = ""; // campo field di TypeRecord

   public FlagPfPnf( OutputSplitFile splitFile )
   {
      _splitFile = splitFile;
   }

   public void setValue()
   {
      // istanceDichiarazione is read at call time, so it must be set on the split file first.
      // order() always returns 0.
      _value = _splitFile.istanceDichiarazione.getFlag_pf_pnf();

   }

   public String getValue()
   {
      return this._value;
   }

   public int order()
   {
      return 0;
   }

}
