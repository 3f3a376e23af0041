/*
 * Marks a class or field with runtime-readable settings for XML binding: whether a field's class
 * is built with its own no-argument constructor, the document element's opening tag, and a date
 * mask. The nested annotation links a message field to a transaction field by class and name.
 */
package lib.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes how a {@link VBIXml} class or field is written and read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface VBIXmlAnnotation {

	/** The field's class is not an inner class: it is built with its no-argument constructor. */
	boolean ib_external_class() default false;

	/** The opening tag of the document element that wraps the message, such as {@code <Document xmlns="urn:...">}. */
	String is_document_name() default "";

	/** Mask of a VBIDatetime field's text. */
	String is_date_mask() default "";

	/**
	 * The transaction field that a message field corresponds to.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.TYPE, ElementType.FIELD})
	public @interface Xml_x_VSPagueTransacao {
		String is_class() default "";

		// is_name has no default, so every use of the nested annotation must give it, while
		// is_class may be left out.
		String is_name();
	}
}
