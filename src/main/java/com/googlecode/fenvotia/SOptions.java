package com.googlecode.fenvotia;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.megginson.sax.XMLWriter;

/**
 * Keeps named options in memory and stores them in one XML file: an options element with a version
 * attribute, holding one element per option named after it, with a type attribute. Subclasses
 * supply the defaults and the version.
 */
public abstract class SOptions implements IOption {

	/**
	 * Holds the options read from the options file or default options if the
	 * options file is missing.
	 */
	protected Map<String, Option> options = new HashMap<>();
	/**
	 * Holds the default options during the read process. They are created by
	 * <code>createDefaultOptionsArray()</code> if not set yet.
	 */
	private Option[] defaultOptions;
	/**
	 * The options file
	 */
	protected File optionsFile;
	/**
	 * The version of the application(actually the version of the options file)
	 */
	private String version;
	public static final String OPTIONS = "options";
	public static final String VERSION = "version";
	/**
	 * The default value of a string if the option is not set in the options
	 * file.
	 */
	private String defaultStringValue = "";
	/**
	 * The default value of a integer if the option is not set in the options
	 * file.
	 */
	private Integer defaultIntegerValue = -1;
	/**
	 * The default value of a boolean if the option is not set in the options
	 * file.
	 */
	private Boolean defaultBooleanValue = false;
	/**
	 * The default value of a color if the option is not set in the options file.
	 */
	private Color defaultColorValue = Color.WHITE;
	/**
	 * The default value of a array if the option is not set in the options
	 * file.
	 */
	private Object[] defaultArrayValue = null;
	/**
	 * The default value of a float if the option is not set in the options
	 * file.
	 */
	private Float defaultFloatValue = 0F;
	/**
	 * The default value of a long if the option is not set in the options file.
	 */
	private Long defaultLongValue = 0L;
	/**
	 * The default value of a double if the option is not set in the options
	 * file.
	 */
	private Double defaultDoubleValue = 0d;
	/**
	 * The default value of a character if the option is not set in the options
	 * file.
	 */
	private Character defaultCharacterValue = '\0';

	
	public SOptions() {	}

	/**
	 * Creates the SOptions object for the given options file. Call
	 * <code>readOptions()</code> to read the options.
	 *
	 * @param optionsFile the options file
	 */
	public SOptions(File optionsFile) {
		this.optionsFile = optionsFile;
	}

	/**
	 * Creates the SOptions object for the given options file path.
	 *
	 * @param optionsFile the options file
	 */
	public SOptions(String optionsFile) {
		this(new File(optionsFile));
	}

	/**
	 * Parse the options file and reads the options. If the options file doesn't
	 * exist or is empty, write the default options to the file.
	 *
	 * @return always true
	 */
	public boolean readOptions() throws ParserConfigurationException, IOException, SAXException {

		// Defaults are built once per instance, so values computed in createDefaultOptionsArray
		// keep their first result on later reads.
		if (defaultOptions == null) {
			defaultOptions = createDefaultOptionsArray();
		}

		// Defaults go in first so values from the file replace them and options absent from the
		// file keep their default. Calling readOptions again also discards unsaved changes to
		// those names.
		setDefaultOptions();

		// length() is 0 for a missing file, so a missing, empty, unreadable or non-.xml file is
		// overwritten with the current map, which at this point holds the defaults.
		if (optionsFile.length() > 0 && optionsFile.isFile() && optionsFile.canRead()
				&& optionsFile.getName().endsWith(".xml")) {
			parseOptionsFile();
		} else {
			save();
		}
		return true;
	}

	/**
	 * You have to create the defaultOptions array with the default values for
	 * the options here and the SOptions object will automatically read them.
	 *
	 * @return the default options
	 */
	protected abstract Option[] createDefaultOptionsArray();

	/**
	 * Put the default options into the options map
	 *
	 * @throws SOptionsException if the default options are not set
	 */
	protected void setDefaultOptions() {
		if (defaultOptions == null) {
			// Reached only if createDefaultOptionsArray returned null.
			throw new SOptionsException("Set the default values array first");
		}
		for (int i = 0; i < defaultOptions.length; i++) {
			Option option = defaultOptions[i];
			setOption(option);
		}
	}

	/**
	 * The version of the application(actually the version of the options file)
	 *
	 * @return The version as a string
	 */
	protected abstract String getVersion();

	/**
	 * Save all the options to the options file
	 *
	 * @throws java.io.IOException if something happend writing to the file
	 */
	public void save() throws ParserConfigurationException, IOException, SAXException {
		// FileWriter truncates any existing file before writing.
		try (Writer w = new FileWriter(optionsFile)) {
			XMLWriter writer = new XMLWriter(w);
			AttributesImpl att = new AttributesImpl();
			// The version is written here; parseOptionsFile does not read it back.
			att.addAttribute("", VERSION, "", "", getVersion());

			writer.startDocument();
			writer.startElement("", OPTIONS, "", att);

			// Keys are sorted so every save lists the options in the same alphabetical order.
			Object[] keys = options.keySet().toArray();
			Arrays.sort(keys);
			for (int i = 0; i < keys.length; i++) {
				String key = (String) keys[i];
				Option option = options.get(key);
				saveOption(writer, option);//with color it is different

			}
			writer.endElement(OPTIONS);
			writer.endDocument();
		}

	}

	/**
	 * Save the option. If it's a Color save the composite string, if it's an
	 * array save its list form, else just save the option
	 *
	 * @param writer
	 * @param option
	 * @throws SAXException
	 */
	private void saveOption(XMLWriter writer, Option option) throws SAXException {
		AttributesImpl attr = new AttributesImpl();

		// The type attribute is the simple class name, which the String-based Option constructor
		// matches on read.
		attr.addAttribute("", IOption.TYPE, "", "String", option.getType().getSimpleName());
		if (option.getType() == Option.ARRAY_CLASS) {
			Object[] ar = (Object[]) option.getValue();
			
			// Written as List.toString, e.g. "[Jamie, Casey]", which the reader splits on ", "; an
			// element containing ", " or brackets does not come back unchanged.
			writer.dataElement("", option.getName(), "", attr, Arrays.asList(ar).toString());
		} else if (option.getType() == COLOR_CLASS) {
			Color c = (Color) option.getValue();
			
			// Same r,g,b,a form the reader expects, e.g. Color.YELLOW gives "255,255,0,255".
			String color = c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha();
			writer.dataElement("", option.getName(), "", attr, color);
		} else {
			
			writer.dataElement("", option.getName(), "", attr, option.getValue().toString());
		}
	}

	/**
	 * Return the value for the given name or "" if it doesn't exist
	 *
	 * @param name the name of the option
	 * @param trim whether to trim the value
	 * @return the value of the option or default if doesn't exist or not match
	 */
	public String getStringOption(String name, boolean trim) {
		// A missing option or one holding another type yields the default string, "" unless a
		// subclass overrides getDefaultStringValue.
		Object op = getOptionvalue(name);
		if (op instanceof String) {
			return trim ? ((String) getOptionvalue(name)).trim() : (String) getOptionvalue(name);
		}
		return getDefaultStringValue();
	}

	/**
	 * Return the value for the given name or "" if it doesn't exist
	 *
	 * @param name the name of the option
	 * @return the value of the option or "" if doesn't exist
	 */
	public String getStringOption(String name) {
		return getStringOption(name, false);
	}

	/**
	 * Return the value for the given name or '\0' if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public Character getCharacterOption(String name) {
		Object op = getOptionvalue(name);
		if (op instanceof Character) {
			return (Character) getOptionvalue(name);
		}
		return getDefaultCharacterValue();
	}

	/**
	 * Return the value for the given name or -1 if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public int getIntegerOption(String name) {
		Object op = getOptionvalue(name);
		// No conversion between types: an option holding a Long, or the String "5", gives the
		// default -1 here.
		if (op instanceof Integer) {
			return (Integer) getOptionvalue(name);
		}
		return getDefaultIntegerValue();
	}

	/**
	 * Return the value for the given name or 0 if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public long getLongOption(String name) {
		Object op = getOptionvalue(name);
		if (op instanceof Long) {
			return (Long) getOptionvalue(name);
		}
		return getDefaultLongValue();
	}

	/**
	 * Return the value for the given name or 0 if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public float getFloatOption(String name) {

		Object op = getOptionvalue(name);
		if (op instanceof Float) {
			return (Float) getOptionvalue(name);
		}
		return getDefaultFloatValue();
	}

	/**
	 * Return the value for the given name or 0 if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public double getDoubleOption(String name) {
		Object op = getOptionvalue(name);
		if (op instanceof Double) {
			return (Double) getOptionvalue(name);
		}
		return getDefaultDoubleValue();
	}

	/**
	 * Return the value for the given name or false if it doesn't exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option
	 */
	public boolean getBooleanOption(String name) {
		Object op = getOptionvalue(name);
		if (op instanceof Boolean) {
			return (Boolean) getOptionvalue(name);
		}
		return getDefaultBooleanValue();
	}

	/**
	 * Return the value for the given name or the default value if it doesn't
	 * exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option or null if not exist
	 */
	public Object[] getArrayOption(String name) {
		Object op = getOptionvalue(name);
		// Any reference array passes, e.g. Integer[] or the String[] produced when reading the
		// file. The default for a missing option is null.
		if (op instanceof Object[]) {
			return (Object[]) getOptionvalue(name);
		}
		return getDefaultArrayValue();
	}

	/**
	 * Return the value for the given name or the default value if it doesn't
	 * exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option or null if not exist
	 */
	public Integer[] getArrayOptionAsInteger(String name) {

		Object[] arr = getArrayOption(name);
		if (arr == null) {
			return null;
		}
		Integer[] intArr = new Integer[arr.length];

		for (int i = 0; i < arr.length; i++) {
			try {
				// Each element is parsed from its text form, so saved Integers and read-back
				// Strings both work; e.g. {"10", "x"} gives {10, -1}, and a null element also
				// gives -1.
				intArr[i] = Integer.parseInt(String.valueOf(arr[i]));
			} catch (NumberFormatException ex) {
				intArr[i] = getDefaultIntegerValue();
			}
		}
		return intArr;
	}

	/**
	 * Return the value for the given name or the default value if it doesn't
	 * exist or not match
	 *
	 * @param name the name of the option
	 * @return the value of the option or white if not exist
	 */
	public Color getColorOption(String name) {
		Object op = getOptionvalue(name);
		if (op instanceof Color) {
			return (Color) getOptionvalue(name);
		}
		return getDefaultColorValue();
	}

	/**
	 * Get the value of the option. If doesn't exist then return the null;
	 *
	 * @param name
	 * @return
	 */
	private Object getOptionvalue(String name) {

		// Returns null both for a missing option and for one whose value is null; the typed
		// getters then fall back to their defaults.
		Option option = options.get(name);
		if (option != null) {
			return option.getValue();
		}
		return null;
	}

	/**
	 * Get the option by name
	 *
	 * @param name The name of the option
	 * @return The option if exist or null if not
	 */
	public Option getOption(String name) {
		return options.get(name);
	}

	/**
	 * Save more than one option to the options xml file
	 *
	 * @param options List of options to save.
	 * @return true if the process was succesful and false elsewhere.
	 */
	public boolean saveOptions(ArrayList<Option> options) {

		// The parameter shadows the options field: iteration uses the list, while setOption writes
		// into the map. All entries go into memory before a single save.
		Iterator<Option> it = options.iterator();

		while (it.hasNext()) {
			Option option = it.next();
			setOption(option);

		}
		try {
			// On failure the new values stay in memory even though false is returned.
			save();
		} catch (ParserConfigurationException ex) {
			return false;
		} catch (IOException ex) {
			return false;
		} catch (SAXException ex) {
			return false;
		}

		return true;

	}

	/**
	 * Set the option in memory. To save at once all the changes in the options file you have to call
	 * <code>save()</code> method.
	 *
	 * @param option The option to be saved
	 * @return always true
	 */
	public boolean setOption(Option option) {
		return setOption(option, false);
	}

	/**
	 * Set the option in memory and optional save the options to the file.
	 *
	 * @param option The option to be saved
	 * @param saveFile Optional save the options file.
	 * @return false if saving the file failed, true otherwise
	 */
	public boolean setOption(Option option, boolean saveFile) {
		// An option with the same name replaces the previous one. The Option object itself is
		// stored, so later changes to it show up here.
		options.put(option.getName(), option);
		if (saveFile) {
			try {
				save();
			} catch (ParserConfigurationException ex) {
				return false;
			} catch (IOException ex) {
				return false;
			} catch (SAXException ex) {
				return false;
			}
		}
		// Also true when saveFile is false and nothing was written.
		return true;
	}

	/**
	 * Get the default String value of an option
	 *
	 * @return
	 */
	protected String getDefaultStringValue() {
		return defaultStringValue;
	}

	/**
	 * Get the default Integer value of an option
	 *
	 * @return
	 */
	protected Integer getDefaultIntegerValue() {
		return defaultIntegerValue;
	}

	/**
	 * Get the default Boolean value of an option
	 *
	 * @return
	 */
	protected Boolean getDefaultBooleanValue() {
		return defaultBooleanValue;
	}

	/**
	 * Get the default Color value of an option
	 *
	 * @return
	 */
	protected Color getDefaultColorValue() {
		return defaultColorValue;
	}

	/**
	 * Get the default Array value of an option
	 *
	 * @return
	 */
	protected Object[] getDefaultArrayValue() {
		return defaultArrayValue;
	}

	/**
	 * Get the default Float value of an option
	 *
	 * @return
	 */
	protected Float getDefaultFloatValue() {
		return defaultFloatValue;
	}

	/**
	 * Get the default Long value of an option
	 *
	 * @return
	 */
	protected Long getDefaultLongValue() {
		return defaultLongValue;
	}

	/**
	 * Get the default Double value of an option
	 *
	 * @return
	 */
	protected Double getDefaultDoubleValue() {
		return defaultDoubleValue;
	}

	/**
	 * Get the default Character value of an option
	 *
	 * @return
	 */
	protected Character getDefaultCharacterValue() {
		return defaultCharacterValue;
	}

	/**
	 * Read the options from the options xml file and parse them
	 *
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private void parseOptionsFile() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(optionsFile);
		doc.getDocumentElement().normalize();

		NodeList optionNodeList = doc.getChildNodes();
		// The first child of the document is taken as the options element, so nothing such as a
		// comment or doctype may precede it.
		Node optionNode = optionNodeList.item(0);
		NodeList optionsNodes = optionNode.getChildNodes();

		// Every element child of the root is read as an option and must have a type attribute;
		// whitespace and comments between them are skipped.
		for (int i = 0; i < optionsNodes.getLength(); i++) {
			Node opt = optionsNodes.item(i);
			if (opt.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			String name = opt.getNodeName();
			String type = opt.getAttributes().getNamedItem(IOption.TYPE).getNodeValue();
			String value = opt.getTextContent();

			Option option = new Option(name, type, value,this);
			// Replaces the default of the same name; names found only in the file are added as
			// well.
			options.put(name, option);

		}
	}

	/**
	 * Get the default value of the given class type
	 *
	 * @param type the type
	 * @return
	 */
	protected Object getDefaultValueforType(String type) {
		// Matched by simple type name; "String" and unknown names give null.
		if (type.equals(IOption.INTEGER)) {
			return getDefaultIntegerValue();
		}
		if (type.equals(IOption.BOOLEAN)) {
			return getDefaultBooleanValue();
		}
		if (type.equals(IOption.COLOR)) {
			return getDefaultColorValue();
		}
		if (type.equals(IOption.ARRAY)) {
			return getDefaultArrayValue();
		}
		if (type.equals(IOption.DOUBLE)) {
			return getDefaultDoubleValue();
		}
		if (type.equals(IOption.LONG)) {
			return getDefaultLongValue();
		}
		if (type.equals(IOption.FLOAT)) {
			return getDefaultFloatValue();
		}
		if (type.equals(IOption.CHARACTER)) {
			return getDefaultCharacterValue();
		}
		return null;
	}
}
