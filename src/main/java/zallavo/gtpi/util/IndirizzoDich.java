/*
 * Record field whose value setValue takes from the address of the split file's current
 * declaration.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

//indirizzo_dich
class IndirizzoDich extends TypeRecord
{

   private OutputSplitFile _splitFile; // campo function find token
   private Fornitura fornitura = null;
   String _value = ""; // campo field di TypeRecord

   public IndirizzoDich( OutputSplitFile splitFile )
   {
      _splitFile = splitFile;
   }

   public void setValue()
   {
      // The value reflects istanceDichiarazione as it is when setValue runs. getValue keeps
      // returning that string until setValue is called again.
      _value = _splitFile.istanceDichiarazione.getIndirizzo_dic();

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
