/*
 * Binds an object's public fields to an XML element tree by reflection, in both directions.
 * StructureSet reads a document into the object, StructureGet writes the object back into elements
 * that already exist, and ObjectToXml builds new document text. All three find the object's
 * element with RootGet, walk FieldsGet in order, and recurse into inner-class fields and arrays of
 * inner classes. Leaf values go through the shared VBITypes converters, locked per converter.
 * ElementRefactor turns any element back into text with sorted attributes.
 */
package lib.xml;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import lib.type.VBITypes;

/**
 * Binds the public fields of an object to the elements of a {@link VeSXmlDocument}.<br>
 * The object's element is named after its class's simple name; each public field is the element of
 * the same name, found at any depth below it (layout containers such as panes may stand between).
 * The element's text is the value, converted by {@link VBITypes#PRIMITIVE_OBJECTS}; empty text is
 * null. Attributes only describe the editing form and are kept. An array of an inner class is a
 * container element named after the field whose children are the inner class's simple name plus
 * the index (Script0, Bit5...); each entry is built with the inner class's constructor (outer,
 * Integer index).
 */
final class VeSXmlTree {

	/**
	 * Only static methods; no instances are made.
	 */
	private VeSXmlTree() {
	}

	/**
	 * Fills the public fields of ao_object with the values of the document. Fields whose element is
	 * missing keep their value.
	 */
	static final void StructureSet(final Object ao_object, final VeSXmlDocument ao_document) throws VBIXmlException {
		// RootGet returns null only when the document has no root element, and then nothing is
		// filled.
		final VeSXmlElement lo_element = RootGet(ao_object, ao_document);
		if (lo_element != null) {
			// The document root is passed so that top-level fields missing below the object's
			// element can still be found beside it.
			ElementToObject(ao_object, lo_element, ao_document.RootElementGet());
		}
	}

	/**
	 * Writes the values of the public fields of ao_object into the elements of the document,
	 * keeping their attributes.
	 */
	static final void StructureGet(final Object ao_object, final VeSXmlDocument ao_document) throws VBIXmlException {
		final VeSXmlElement lo_element = RootGet(ao_object, ao_document);
		if (lo_element != null) {
			// Values are written only into elements that already exist; no element is created
			// here.
			ObjectToElement(ao_object, lo_element);
		}
	}

	/**
	 * A document holding only the values of ao_object: its element, one element a field, without
	 * attributes or layout containers. The constructor of the object's class reads it back.
	 */
	static final VeSXmlDocument ObjectToXml(final Object ao_object, final VeSXmlDocument ao_document) throws VBIXmlException {
		final StringBuilder ls_xml = new StringBuilder();
		// The outer element is named after the class's simple name, so an instance of a class Foo
		// gives <Foo>...</Foo>.
		ObjectToText(ao_object, ao_object.getClass().getSimpleName(), ls_xml);
		// The new document takes the given document's name, or null when no document is given.
		return new VeSXmlDocument(ao_document != null ? ao_document.NameGet() : null, ls_xml.toString());
	}

	static final String ElementRefactor(final VeSXmlElement ao_element) {
		final StringBuilder ls_xml = new StringBuilder();
		ElementRefactor(ao_element, ls_xml);
		return ls_xml.toString();
	}

	/**
	 * Serialises the element, its attributes and its children. The text of an element with
	 * children is only the white space between them, and is left out.
	 */
	static final void ElementRefactor(final VeSXmlElement ao_element, final StringBuilder as_buffer) {
		if (ao_element == null) {
			return;
		}
		as_buffer.append('<').append(ao_element.NameGet());
		// The attributes are sorted by name so the output does not depend on enumeration order;
		// a="2" is written before b="1".
		final List<String> lo_attributes = Collections.list(ao_element.AttributesGet());
		Collections.sort(lo_attributes);
		for (String ls_attribute : lo_attributes) {
			// Attribute values escape <, > and " but leave & as it is, following the same rule as
			// Escape.
			as_buffer.append(' ').append(ls_attribute).append("=\"").append(ao_element.AttributeValueGet(ls_attribute).replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
		}
		as_buffer.append('>');
		if (ao_element.ChildrenCount() > 0) {
			final Enumeration<VeSXmlElement> lo_children = ao_element.ChildrenGet();
			while (lo_children.hasMoreElements()) {
				ElementRefactor(lo_children.nextElement(), as_buffer);
			}
		} else {
			as_buffer.append(Escape(ao_element.ValueGet()));
		}
		as_buffer.append("</").append(ao_element.NameGet()).append('>');
	}

	/**
	 * '&' stays as it is: VeSXmlDocument.Parse escapes every '&' before parsing, so no entity can
	 * be read back. '<' and '>' are written in CDATA sections, which the parser gives back as text.
	 */
	private static final String Escape(final String as_text) {
		// Each < or > is wrapped on its own ($0 is the whole match), so "a<b" becomes
		// a<![CDATA[<]]>b.
		return as_text.replaceAll("[<>]", "<![CDATA[$0]]>");
	}

	/*
	 * Internal operations
	 */

	private static final VeSXmlElement RootGet(final Object ao_object, final VeSXmlDocument ao_document) {
		final String ls_name = ao_object.getClass().getSimpleName();
		final VeSXmlElement lo_root = ao_document.RootElementGet();
		// The root is the object's element when its name equals the class's simple name; a missing
		// root gives null.
		if (lo_root == null || lo_root.NameGet().equals(ls_name)) {
			return lo_root;
		}
		final VeSXmlElement lo_element = lo_root.ChildGet(ls_name);
		// When no child has the class's name, the root is used, so fields are searched under the
		// whole document.
		return lo_element != null ? lo_element : lo_root;
	}

	/** Public, non-static, non-final fields, the superclasses' first. */
	private static final List<Field> FieldsGet(final Class<?> ao_class) {
		// Recurses up to Object, whose superclass is null; superclass fields come first, and
		// ObjectToText writes its elements in this order.
		final List<Field> lo_fields = ao_class.getSuperclass() != null ? FieldsGet(ao_class.getSuperclass()) : new ArrayList<Field>();
		for (Field lo_field : ao_class.getDeclaredFields()) {
			final int ln_modifiers = lo_field.getModifiers();
			// Synthetic fields, such as an inner class's reference to its outer instance, are
			// never bound.
			if (Modifier.isPublic(ln_modifiers) && !Modifier.isStatic(ln_modifiers) && !Modifier.isFinal(ln_modifiers) && !lo_field.isSynthetic()) {
				lo_fields.add(lo_field);
			}
		}
		return lo_fields;
	}

	private static final boolean InnerArray(final Field ao_field) {
		final Class<?> lo_component = ao_field.getType().getComponentType();
		// Only arrays whose component is a non-static member class count; static nested and
		// top-level component classes fall to the leaf branches.
		return lo_component != null && lo_component.isMemberClass() && !Modifier.isStatic(lo_component.getModifiers());
	}

	private static final boolean Inner(final Field ao_field) {
		return ao_field.getType().isMemberClass() && !Modifier.isStatic(ao_field.getType().getModifiers());
	}

	/** Index of an entry element: the digits after the template name (Script12 gives 12), or -1. */
	private static final int IndexGet(final String as_template, final String as_name) {
		final String ls_index = as_name.startsWith(as_template) ? as_name.substring(as_template.length()) : "";
		// With template "Script": "Script12" gives 12, while "Script", "ScriptX" and "Bit5" give
		// -1. Digits too long for an int make parseInt throw, and ElementToObject wraps that as a
		// VBIXmlException.
		return ls_index.matches("\\d+") ? Integer.parseInt(ls_index) : -1;
	}

	/**
	 * A field missing below ao_element is looked for below ao_document_root, when given: a flat XML
	 * may hold a field beside the object's element.
	 */
	private static final void ElementToObject(final Object ao_object, final VeSXmlElement ao_element, final VeSXmlElement ao_document_root) throws VBIXmlException {
		for (Field lo_field : FieldsGet(ao_object.getClass())) {
			VeSXmlElement lo_element = ao_element.ChildByNameGet(lo_field.getName());
			// The fallback runs only at the top level, because nested calls pass null, and never
			// re-searches the same element.
			if (lo_element == null && ao_document_root != null && ao_document_root != ao_element) {
				lo_element = ao_document_root.ChildByNameGet(lo_field.getName());
			}
			if (lo_element == null) {
				continue;
			}
			try {
				if (InnerArray(lo_field)) {
					ElementToArray(ao_object, lo_field, lo_element);
				} else if (Inner(lo_field)) {
					if (lo_field.get(ao_object) == null) {
						// A missing inner object is built with its outer-instance constructor. An
						// existing one is reused, so fields absent from the XML keep their values.
						lo_field.set(ao_object, lo_field.getType().getConstructor(lo_field.getType().getDeclaringClass()).newInstance(ao_object));
					}
					ElementToObject(lo_field.get(ao_object), lo_element, null);
				} else if (lo_element.ChildrenCount() == 0) {
					// Only String keeps surrounding white space; other types are trimmed, so "  12
					// " converts as "12".
					final String ls_text = lo_field.getType() == String.class ? lo_element.ValueGet() : lo_element.ValueGet().trim();
					if (ls_text.isEmpty()) {
						// Empty text sets a reference field to null; a primitive field keeps its
						// value, since it cannot hold null.
						if (!lo_field.getType().isPrimitive()) {
							lo_field.set(ao_object, null);
						}
					} else {
						lo_field.set(ao_object, ValueGet(lo_field.getType(), ls_text));
					}
				}
			} catch (VBIXmlException ex) {
				// Our own exceptions pass through unwrapped, so the innermost field's message is
				// kept; any other failure is wrapped with the field, class and text.
				throw ex;
			} catch (Exception ex) {
				throw new VBIXmlException("Field \"" + lo_field.getName() + "\" of " + ao_object.getClass().getName() + " can't take \"" + lo_element.ValueGet() + "\"", ex);
			}
		}
	}

	private static final void ElementToArray(final Object ao_object, final Field ao_field, final VeSXmlElement ao_container) throws Exception {
		final Class<?> lo_component = ao_field.getType().getComponentType();
		// A copy of the children: building an entry may add its element to the document.
		final List<VeSXmlElement> lo_children = Collections.list(ao_container.ChildrenGet());
		for (VeSXmlElement lo_child : lo_children) {
			final int ln_index = IndexGet(lo_component.getSimpleName(), lo_child.NameGet());
			// Children not named as the template plus digits, such as layout containers, are
			// skipped.
			if (ln_index < 0) {
				continue;
			}
			Object lo_array = ao_field.get(ao_object);
			// The array is re-read on every pass because a previous child may have replaced it.
			// Children may come in any order: with length 2 and child Script5, a length-6 array is
			// made, entries 0 and 1 are copied, and 2 to 4 stay null.
			if (lo_array == null || Array.getLength(lo_array) <= ln_index) {
				final Object lo_new = Array.newInstance(lo_component, ln_index + 1);
				if (lo_array != null) {
					System.arraycopy(lo_array, 0, lo_new, 0, Array.getLength(lo_array));
				}
				ao_field.set(ao_object, lo_array = lo_new);
			}
			if (Array.get(lo_array, ln_index) == null) {
				// getConstructor finds only public constructors, so the inner class needs a public
				// (outer, Integer) constructor. Existing entries are reused.
				Array.set(lo_array, ln_index, lo_component.getConstructor(lo_component.getDeclaringClass(), Integer.class).newInstance(ao_object, ln_index));
			}
			ElementToObject(Array.get(lo_array, ln_index), lo_child, null);
		}
	}

	private static final Object ValueGet(final Class<?> ao_type, final String as_text) throws Exception {
		// Converters are keyed by canonical name, such as "java.lang.String" or "int".
		final VBITypes lo_type = VBITypes.PRIMITIVE_OBJECTS.get(ao_type.getCanonicalName());
		if (lo_type == null) {
			throw new VBIXmlException("Type " + ao_type.getCanonicalName() + " has no XML conversion");
		}
		// The converters keep the value they convert, so one conversion runs at a time.
		synchronized (lo_type) {
			lo_type.ValueSet(as_text, null);
			return lo_type.ValueGet();
		}
	}

	private static final String TextGet(final Object ao_value) throws Exception {
		if (ao_value == null) {
			// A null value becomes empty text, which ElementToObject reads back as null for
			// reference fields.
			return "";
		}
		final VBITypes lo_type = VBITypes.PRIMITIVE_OBJECTS.get(ao_value.getClass().getCanonicalName());
		if (lo_type == null) {
			// A type with no converter is written with its toString.
			return ao_value.toString();
		}
		// The same lock as ValueGet, because TypeFormat also stores a value in the shared
		// converter.
		synchronized (lo_type) {
			return TypeFormat(lo_type, ao_value);
		}
	}

	/**
	 * Formats a value with its converter: the converter is given the value's own text form first
	 * where it has one (VBIPeriod, byte arrays), else the value's toString.
	 */
	private static final String TypeFormat(final VBITypes ao_type, final Object ao_value) throws Exception {
		final String ls_text;
		if (ao_value instanceof byte[]) {
			ls_text = lib.VeSUtil.ByteToHexa((byte[]) ao_value);
		} else if (ao_value instanceof byte[][]) {
			final byte[][] lh_value = (byte[][]) ao_value;
			final String[] ls_value = new String[lh_value.length];
			for (int ln_1 = 0; ln_1 < lh_value.length; ln_1++) {
				ls_value[ln_1] = lib.VeSUtil.ByteToHexa(lh_value[ln_1]);
			}
			// Each row is turned into hex, then the rows are joined by ArrayToString.
			ls_text = lib.VeSUtil.ArrayToString(ls_value);
		} else if (ao_value.getClass().isArray()) {
			ls_text = lib.VeSUtil.ArrayToString((Object[]) ao_value);
		} else {
			ls_text = ao_value.toString();
		}
		// The converter is loaded with the text and then formats it, so the output follows the
		// converter's format rather than toString.
		ao_type.ValueSet(ls_text, null);
		return String.valueOf(ao_type.Format());
	}

	private static final void ObjectToElement(final Object ao_object, final VeSXmlElement ao_element) throws VBIXmlException {
		for (Field lo_field : FieldsGet(ao_object.getClass())) {
			final VeSXmlElement lo_element = ao_element.ChildByNameGet(lo_field.getName());
			if (lo_element == null) {
				continue;
			}
			try {
				final Object lo_value = lo_field.get(ao_object);
				if (InnerArray(lo_field)) {
					// Entry i goes to the child named after the component's simple name plus i;
					// entry 2 of a Script[] goes to Script2. Null entries and missing children are
					// skipped.
					for (int ln_1 = 0; lo_value != null && ln_1 < Array.getLength(lo_value); ln_1++) {
						final VeSXmlElement lo_child = lo_element.ChildGet(lo_field.getType().getComponentType().getSimpleName() + ln_1);
						if (Array.get(lo_value, ln_1) != null && lo_child != null) {
							ObjectToElement(Array.get(lo_value, ln_1), lo_child);
						}
					}
				} else if (Inner(lo_field)) {
					// A null inner object leaves its element unchanged.
					if (lo_value != null) {
						ObjectToElement(lo_value, lo_element);
					}
				} else if (lo_element.ChildrenCount() == 0) {
					lo_element.ValueSet(TextGet(lo_value));
				}
			} catch (VBIXmlException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new VBIXmlException("Field \"" + lo_field.getName() + "\" of " + ao_object.getClass().getName() + " can't be written", ex);
			}
		}
	}

	private static final void ObjectToText(final Object ao_object, final String as_name, final StringBuilder as_xml) throws VBIXmlException {
		as_xml.append('<').append(as_name).append('>');
		for (Field lo_field : FieldsGet(ao_object.getClass())) {
			try {
				final Object lo_value = lo_field.get(ao_object);
				if (InnerArray(lo_field)) {
					// The container element is always written, even for a null array, which gives
					// an empty element.
					as_xml.append('<').append(lo_field.getName()).append('>');
					for (int ln_1 = 0; lo_value != null && ln_1 < Array.getLength(lo_value); ln_1++) {
						if (Array.get(lo_value, ln_1) != null) {
							// Null entries are left out, so the indexes may have gaps; IndexGet
							// restores each position from the element name when the text is read
							// back.
							ObjectToText(Array.get(lo_value, ln_1), lo_field.getType().getComponentType().getSimpleName() + ln_1, as_xml);
						}
					}
					as_xml.append("</").append(lo_field.getName()).append('>');
				} else if (Inner(lo_field)) {
					if (lo_value != null) {
						ObjectToText(lo_value, lo_field.getName(), as_xml);
					}
				} else if (VBITypes.PRIMITIVE_OBJECTS.containsKey(lo_field.getType().getCanonicalName())) {
					as_xml.append('<').append(lo_field.getName()).append('>').append(Escape(TextGet(lo_value))).append("</").append(lo_field.getName()).append('>');
				}
			} catch (VBIXmlException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new VBIXmlException("Field \"" + lo_field.getName() + "\" of " + ao_object.getClass().getName() + " can't be written", ex);
			}
		}
		as_xml.append("</").append(as_name).append('>');
	}
}
