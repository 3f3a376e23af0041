/*
 * Binds an XML text to the fields of a subclass by reflection. Parsing runs once in the
 * constructor: DOCTYPE declarations are refused, the element named after the class is found, and
 * ElementToObject matches each child element to a field by name and converts its text with
 * ValueGet. XmlGet goes the other way through ObjectToXml and TextGet, writing each non-null field
 * as an element, superclass fields first. Both directions use FieldsGet and Structure, so a field
 * counts as nested or plain in the same way on read and write.
 */
package lib.xml;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import lib.VeSUtil;
import lib.type.VBIDatetime;
import lib.type.VBIObject;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;

/**
 * Base of the XML messages (ISO 20022 and others): binds the elements of an XML text to the fields
 * of the class, by name.<br>
 * Inner classes are built through their outer instance, arrays grow by one entry for each repeated
 * element, and fields marked {@code @VBIXmlAnnotation(ib_external_class=true)} are built with their
 * no-argument constructor. Values are String, Boolean, VeSInteger, VeSDecimal, VBIDatetime (with the
 * field's is_date_mask) and byte[] (hexadecimal). The message is the element named after the class,
 * wrapped in the class's is_document_name element when it has one.
 */
public abstract class VBIXml {

	protected VBIXml() throws VBIXmlException {
		this(null);
	}

	protected VBIXml(final String as_xml) throws VBIXmlException {
		this(as_xml, UTF8EncodingGet());
	}

	/**
	 * @param as_xml the message; null gives an empty message
	 * @param ao_encoding encoding of the message's bytes
	 */
	protected VBIXml(final String as_xml, final Charset ao_encoding) throws VBIXmlException {
		// Null or blank text leaves every field at its initial value, and no parsing happens.
		if (as_xml != null && !as_xml.trim().isEmpty()) {
			final Element lo_root;
			try {
				final DocumentBuilderFactory lo_factory = DocumentBuilderFactory.newInstance();
				// With this feature on, a text that contains a DOCTYPE declaration fails to parse
				// and surfaces as the VBIXmlException below.
				lo_factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				lo_root = lo_factory.newDocumentBuilder().parse(new ByteArrayInputStream(as_xml.getBytes(ao_encoding))).getDocumentElement();
			} catch (Exception ex) {
				throw new VBIXmlException("XML of " + this.getClass().getSimpleName() + " can't be parsed", ex);
			}
			// When no element carries the class name, the root itself is bound, so a bare list of
			// child elements still fills the fields.
			final Element lo_message = ElementGet(lo_root, this.getClass().getSimpleName());
			ElementToObject(lo_message != null ? lo_message : lo_root, this);
		}
	}

	public static Charset UTF8EncodingGet() {
		return StandardCharsets.UTF_8;
	}

	/**
	 * The message's XML text, inside its document element.
	 */
	public final String XmlGet() throws VBIXmlException {
		final VBIXmlAnnotation lo_annotation = this.getClass().getAnnotation(VBIXmlAnnotation.class);
		final String ls_document = lo_annotation != null ? lo_annotation.is_document_name() : "";
		// is_document_name is taken as a complete opening tag and written as is before the message
		// element. With no annotation, the message element stands alone.
		final StringBuilder ls_xml = new StringBuilder(ls_document);
		ObjectToXml(this, this.getClass().getSimpleName(), ls_xml);
		if (!ls_document.isEmpty()) {
			// The closing tag is built from the opening text by dropping '<' and cutting at the
			// first whitespace or '>'. For example, "<Document xmlns=...>" gives "</Document>".
			ls_xml.append("</").append(ls_document.substring(1).split("[\\s>]")[0]).append('>');
		}
		return ls_xml.toString();
	}

	/*
	 * Internal operations
	 */

	/** The element itself when it has the name, else the first descendant that has it. */
	private static final Element ElementGet(final Element ao_element, final String as_name) {
		// When getLocalName is null, the full tag name, including any prefix, is compared with
		// as_name.
		if (as_name.equals(ao_element.getLocalName() != null ? ao_element.getLocalName() : ao_element.getTagName())) {
			return ao_element;
		}
		// The search is depth-first in document order, so the first match in document order is
		// returned.
		for (Node lo_node = ao_element.getFirstChild(); lo_node != null; lo_node = lo_node.getNextSibling()) {
			if (lo_node instanceof Element) {
				final Element lo_found = ElementGet((Element) lo_node, as_name);
				if (lo_found != null) {
					return lo_found;
				}
			}
		}
		return null;
	}

	/** The instance fields of the class and of its superclasses below VBIXml, and static String constants. */
	private static final List<Field> FieldsGet(final Class<?> ao_class) {
		// Recursion stops below VBIXml or Object, so superclass fields come before the subclass's
		// own. That order sets the order of the XML output.
		final List<Field> lo_fields = ao_class.getSuperclass() != null && ao_class.getSuperclass() != VBIXml.class && ao_class.getSuperclass() != Object.class
				? FieldsGet(ao_class.getSuperclass()) : new ArrayList<Field>();
		for (Field lo_field : ao_class.getDeclaredFields()) {
			// Synthetic fields, such as an inner class's link to its outer instance, are skipped.
			// Public static String constants are kept.
			if (!lo_field.isSynthetic() && (!Modifier.isStatic(lo_field.getModifiers()) || lo_field.getType() == String.class && Modifier.isPublic(lo_field.getModifiers()))) {
				// setAccessible lets private and protected fields be read and set. The list is
				// rebuilt on every call.
				lo_field.setAccessible(true);
				lo_fields.add(lo_field);
			}
		}
		return lo_fields;
	}

	private static final Field FieldGet(final Class<?> ao_class, final String as_name) {
		// When a name is declared at two levels, the superclass's field wins because it comes
		// first in the list.
		for (Field lo_field : FieldsGet(ao_class)) {
			if (lo_field.getName().equals(as_name)) {
				return lo_field;
			}
		}
		return null;
	}

	private static final boolean Structure(final Field ao_field) {
		final Class<?> lo_type = ao_field.getType().isArray() ? ao_field.getType().getComponentType() : ao_field.getType();
		// Member classes and fields annotated as external classes become child elements. An array
		// is judged by its component type.
		return lo_type.isMemberClass() || ao_field.isAnnotationPresent(VBIXmlAnnotation.class) && ao_field.getAnnotation(VBIXmlAnnotation.class).ib_external_class();
	}

	private static final void ElementToObject(final Element ao_element, final Object ao_object) throws VBIXmlException {
		for (Node lo_node = ao_element.getFirstChild(); lo_node != null; lo_node = lo_node.getNextSibling()) {
			if (!(lo_node instanceof Element)) {
				continue;
			}
			final Element lo_element = (Element) lo_node;
			final String ls_name = lo_element.getLocalName() != null ? lo_element.getLocalName() : lo_element.getTagName();
			final Field lo_field = FieldGet(ao_object.getClass(), ls_name);
			// Unknown element names are ignored. Final fields, static constants included, are
			// never set on read.
			if (lo_field == null || Modifier.isFinal(lo_field.getModifiers())) {
				continue;
			}
			try {
				if (Structure(lo_field)) {
					// Only fields declared by the object's own class get a child, through
					// VBIObject.ClassGet; nested structures declared in a superclass are passed
					// over on read.
					final Object lo_child = lo_field.getDeclaringClass() == ao_object.getClass() ? VBIObject.ClassGet(ao_object, ls_name, true) : null;
					if (lo_child != null) {
						ElementToObject(lo_element, lo_child);
					}
				} else if (lo_field.getType().isArray() && lo_field.getType() != byte[].class) {
					final Object lo_array = lo_field.get(ao_object);
					final int ln_length = lo_array == null ? 0 : Array.getLength(lo_array);
					final Object lo_new = Array.newInstance(lo_field.getType().getComponentType(), ln_length + 1);
					if (lo_array != null) {
						System.arraycopy(lo_array, 0, lo_new, 0, ln_length);
					}
					// The text is trimmed first, so indentation and line breaks around a value
					// never reach it.
					Array.set(lo_new, ln_length, ValueGet(lo_field.getType().getComponentType(), lo_field, lo_element.getTextContent().trim()));
					lo_field.set(ao_object, lo_new);
				} else {
					lo_field.set(ao_object, ValueGet(lo_field.getType(), lo_field, lo_element.getTextContent().trim()));
				}
			} catch (VBIXmlException ex) {
				// A VBIXmlException from ValueGet passes through unchanged. Reflection and
				// number-format errors are wrapped with the element and class names.
				throw ex;
			} catch (Exception ex) {
				throw new VBIXmlException("Element \"" + ls_name + "\" of " + ao_object.getClass().getName() + " can't be read", ex);
			}
		}
	}

	private static final Object ValueGet(final Class<?> ao_type, final Field ao_field, final String as_text) throws VBIXmlException {
		// Empty text means null for every type except String, which gets "".
		if (as_text.isEmpty() && ao_type != String.class) {
			return null;
		} else if (ao_type == String.class) {
			return as_text;
		} else if (ao_type == Boolean.class) {
			// Only "true", in any case, gives true; "1" or "yes" give false.
			return Boolean.valueOf(as_text);
		} else if (ao_type == VeSInteger.class) {
			return new VeSInteger(as_text);
		} else if (ao_type == VeSDecimal.class) {
			return new VeSDecimal(as_text);
		} else if (ao_type == Integer.class) {
			return Integer.valueOf(as_text);
		} else if (ao_type == Long.class) {
			return Long.valueOf(as_text);
		} else if (ao_type == VBIDatetime.class) {
			final String ls_mask = MaskGet(ao_field);
			return ls_mask.isEmpty() ? new VBIDatetime(as_text) : new VBIDatetime(as_text, ls_mask);
		} else if (ao_type == byte[].class) {
			return VeSUtil.HexaToByte(as_text);
		}
		// Any field type without a branch above ends here, e.g. int or Double.
		throw new VBIXmlException("Type " + ao_type.getName() + " of field \"" + ao_field.getName() + "\" has no XML conversion");
	}

	private static final String MaskGet(final Field ao_field) {
		return ao_field.isAnnotationPresent(VBIXmlAnnotation.class) ? ao_field.getAnnotation(VBIXmlAnnotation.class).is_date_mask() : "";
	}

	private static final String TextGet(final Field ao_field, final Object ao_value) {
		if (ao_value instanceof VBIDatetime) {
			final String ls_mask = MaskGet(ao_field);
			return ls_mask.isEmpty() ? ((VBIDatetime) ao_value).toString() : ((VBIDatetime) ao_value).toString(ls_mask);
		} else if (ao_value instanceof VeSDecimal) {
			return ((VeSDecimal) ao_value).toPlainString();
		} else if (ao_value instanceof byte[]) {
			return VeSUtil.ByteToHexa((byte[]) ao_value);
		}
		// & is escaped first, so the & in the "&lt;" and "&gt;" produced afterwards is not escaped
		// a second time.
		return ao_value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static final void ObjectToXml(final Object ao_object, final String as_name, final StringBuilder as_xml) throws VBIXmlException {
		// The opening tag has no attributes. Its name is the class name at the top level and the
		// field name below it.
		as_xml.append('<').append(as_name).append('>');
		for (Field lo_field : FieldsGet(ao_object.getClass())) {
			final Object lo_value;
			try {
				lo_value = lo_field.get(ao_object);
			} catch (IllegalAccessException ex) {
				throw new VBIXmlException("Field \"" + lo_field.getName() + "\" of " + ao_object.getClass().getName() + " can't be read", ex);
			}
			// Null fields produce no element at all, and so read back as null.
			if (lo_value == null) {
				continue;
			}
			final boolean lb_structure = Structure(lo_field);
			if (lo_value.getClass().isArray() && !(lo_value instanceof byte[])) {
				// Each non-null entry becomes its own element under the field's name, the repeated
				// form that ElementToObject gathers back into an array.
				for (int ln_1 = 0; ln_1 < Array.getLength(lo_value); ln_1++) {
					if (Array.get(lo_value, ln_1) == null) {
						continue;
					}
					if (lb_structure) {
						ObjectToXml(Array.get(lo_value, ln_1), lo_field.getName(), as_xml);
					} else {
						as_xml.append('<').append(lo_field.getName()).append('>').append(TextGet(lo_field, Array.get(lo_value, ln_1))).append("</").append(lo_field.getName()).append('>');
					}
				}
			} else if (lb_structure) {
				ObjectToXml(lo_value, lo_field.getName(), as_xml);
			} else {
				as_xml.append('<').append(lo_field.getName()).append('>').append(TextGet(lo_field, lo_value)).append("</").append(lo_field.getName()).append('>');
			}
		}
		as_xml.append("</").append(as_name).append('>');
	}
}
