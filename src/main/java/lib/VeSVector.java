/*
 * A raw Vector that also holds a name and a sequence number, and can render its elements as an SQL
 * value list.
 */
package lib;

import java.util.Vector;

public class VeSVector extends Vector {
	private String is_nome;
	private int in_sequencial;



  public VeSVector() {}
  public VeSVector(int ln_tamanho) { super(ln_tamanho);}



  public String getName() {
		return is_nome;
	}
	public void setName(String as_nome) {
		this.is_nome = as_nome;
	}
	public int getSequencial() {
		return in_sequencial;
	}
	public void setSequencial(int an_sequencial) {
		this.in_sequencial = an_sequencial;
	}
  /**
   * Returns null when the vector is empty; otherwise each element's toString goes in single quotes
   * with its quotes doubled, so [it's, b] gives ('it''s','b'). A null element keeps its comma but
   * adds no value, so [a, null] gives ('a',).
   */
  public String toSQL(){
    String ls_elementos = null;
    int ln_item ;
    Object lo_elemento ;
    if( this.size() > 0){
      ls_elementos = "(";

      for( ln_item = 0;ln_item < this.size(); ln_item ++){
        lo_elemento = this.get(ln_item);
        if( lo_elemento != null){
          ls_elementos += "'" + lo_elemento.toString().replace("'", "''") + "'";
        }
        if( ln_item < this.size() - 1)
          ls_elementos += ",";
      }
      ls_elementos += ")";
    }
    return ls_elementos;
  }
}
