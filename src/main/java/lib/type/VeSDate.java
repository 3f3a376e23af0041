/*
 * A java.util.Date subtype with only two constructors: the current time, or milliseconds since the
 * epoch.
 */
package lib.type;

import java.io.Serializable;
import java.util.Date;

/**
 * Data (java.util.Date) das linhas de tabela (VeSRow), ligada como Timestamp pelo VBIStatement.
 */
public class VeSDate extends Date implements Serializable {
	private static final long serialVersionUID = -3514624213567103214L;

	public VeSDate() {
		super();
	}

	public VeSDate(long an_datetime) {
		super(an_datetime);
	}
}
