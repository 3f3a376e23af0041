package lib.xml;

import java.io.Serializable;

/**
 * The {@link VeSXmlConfiguration} represents two entities: The {@link VeSXmlDocument} and the
 * {@link VeSXmlTree}. The {@link VeSXmlDocument} represents the entire XML-Document and is based on
 * the {@link VeSXmlElement}. The {@link VeSXmlTree} represents a selected sub-structure of the
 * {@link VeSXmlDocument}.
 * 
 */
public abstract class VeSXmlConfiguration implements Serializable {

	/**
	 * Only the string form is serialized; the document field is transient and is null after
	 * deserialization.
	 */
	private static final long				serialVersionUID	= -4703355793625518578L;

	/** XML semente de leitura/escrita */
	private transient VeSXmlDocument	io_xml_document;

	/** Persiste o XML original gerado pela VeSXmlTree, ou seja: o próprio documento em sua forma bruta */
	private String							is_xml_document;

	/**
	 * Construtor Simples
	 * 
	 * @throws VBIXmlException
	 */
	protected VeSXmlConfiguration() throws VBIXmlException {
		// The seed XML comes from the subclass's SS_XML_SEMENTE field, so that field must exist
		// before any subclass instance is built.
		this.io_xml_document = new VeSXmlDocument(this.getClass().getName(), this.XmlSementeGet());
		VeSXmlTree.StructureSet(this, this.io_xml_document);
	}

	/***
	 * Construtor que Inicializa Objeto
	 * 
	 * o XML tem que ser definido na Classe e declarado como SS_XML_SEMENTE
	 * 
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VeSXmlConfiguration(final String as_xml) throws VBIXmlException {
		this();

		// The supplied XML is parsed into a separate document; only the seed document stays
		// attached to this object.
		final VeSXmlDocument lo_xml_document = new VeSXmlDocument("VeSXmlConfiguration - Document", as_xml);
		VeSXmlTree.StructureSet(this, lo_xml_document);

		VeSXmlTree.StructureGet(this, this.io_xml_document);
	}

	/**
	 * Retorna o Documento XML
	 * 
	 * @return
	 */
	public final VeSXmlDocument XmlDocumentGet() {
		return this.io_xml_document;
	}

	/**
	 * Encerra, coloca o valor das variáveis publicas na classe VBIXmlDocument, e Retorna o XML Fechado corretamente, ou
	 * seja: O XML não projetado, utilizado pelo Parse.
	 * 
	 * @return
	 * @throws VBIXmlException
	 */
	public final String XmlGet() throws VBIXmlException {
		// The XML is built once; the non-visual close also detaches the document, so later calls
		// return this cached string unchanged.
		if (this.is_xml_document == null || this.io_xml_document != null) {
			this.XmlClose(false);
		}
		return this.is_xml_document;
	}
	
	/**
	 * Coloca o valor das variáveis publicas no Documento XML, sem removê-lo, e Retorna o XML do Documento.
	 * 
	 * @return
	 * @throws VBIXmlException
	 */
	public final String XmlGraphicGet() throws VBIXmlException {
		// Once the document is detached, this returns the last stored string, which may be null.
		if (this.io_xml_document != null) {
			this.XmlClose(true);
		}
		return this.is_xml_document;
	}

	/**
	 * Close the connection between this Object and its XML Document.
	 * 
	 * @throws VBIXmlException
	 */
	public final void XmlClose(final boolean ab_visual) throws VBIXmlException {
		// Both branches need the document still attached. Commit only rebuilds when modified, so
		// the second Commit picks up changes made by StructureGet.
		if (ab_visual) {
			this.io_xml_document.Commit();
			VeSXmlTree.StructureGet(this, this.io_xml_document);
			this.io_xml_document.Commit();
			this.is_xml_document = this.io_xml_document.XmlGet();
		} else {
			this.is_xml_document = VeSXmlTree.ObjectToXml(this, this.io_xml_document).XmlGet();
			this.XmlDocRemove();
		}
	}

	/**
	 * Remete à referencia ao Objeto
	 */
	public final void XmlDocRemove() {
		this.io_xml_document = null;
	}
	
	/**
	 * Remete aReferencia aos Objetos
	 */
	public final void XmlRemove() {
		this.XmlDocRemove();
		this.is_xml_document = null;
	}

	/**
	 * Retorna a Semente do XML
	 * 
	 * @return
	 */
	protected String XmlSementeGet() throws VBIXmlException {
		String ls_xm_seed = null;
		try {
			// getField only finds public fields. A missing field, a non-String value or an access
			// failure is rethrown as VBIXmlException.
			ls_xm_seed = (String) this.getClass().getField("SS_XML_SEMENTE").get(this);
		} catch (Exception ex) {
			throw new VBIXmlException("Fail to process seed XML", ex);
		}
		return ls_xm_seed;
	}

	@Override
	public final int hashCode() {
		// All instances of one subclass share this hash code.
		return this.toString().hashCode();
	}

	@Override
	public String toString() {
		return this.getClass().getName();
	}
}
