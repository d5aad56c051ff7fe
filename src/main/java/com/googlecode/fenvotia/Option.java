package com.googlecode.fenvotia;

import java.awt.Color;
import java.util.Arrays;

/**
 * Generic option with name, type and value. This class can handle basic types
 * like String, Integer, Long, Float, Double, Color, Character, Boolean and
 * Array of Objects
 */
public class Option implements IOption {

    private String name;
    private Class<?> type;
    private Object value;

    /**
     * Create an option with a name, a type and a value.
     *
     * @param name The name of the option
     * @param type The type of the value, use one from the IOption interface
     * @param value The value
     */
    public Option(String name, Class<?> type, Object value) {
        // Only the name and type are checked; the value is stored as given and is not checked
        // against the type.
        checkName(name);
        checkType(type);
        this.value = value;
    }

    /**
     * Create an option reading from strings
     *
     * @param name The name of the option
     * @param type The type of the value in String form e.g. "String" for Strings.
     *             Use one from the IOption interface
     * @param value The value in String
     * @param sOptions Supplies the default values used when parsing fails
     */
    protected Option(String name, String type, String value, SOptions sOptions) {
        // Builds an option from its saved text form. A value that fails to parse takes the
        // per-type default from sOptions instead of throwing.
        this.name = name;
        // check if it's string
        if (type.equals(STRING)) {
            this.value = value;
            this.type = STRING_CLASS;
        } // check if it's integer
        else if (type.equals(INTEGER)) {
            try {
                this.type = INTEGER_CLASS;
                this.value = Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                this.value = sOptions.getDefaultValueforType(INTEGER);
            }
        } // check if it's boolean
        else if (type.equals(BOOLEAN)) {
            try {
                this.type = BOOLEAN_CLASS;
                // parseBoolean never throws: "TRUE" in any case gives true, and any other text,
                // including "yes", gives false.
                this.value = Boolean.parseBoolean(value);
            } catch (Exception ex) {
                this.value = sOptions.getDefaultValueforType(BOOLEAN);
            }
        } // check if it's color
        else if (type.equals(COLOR)) {
            try {
                this.type = COLOR_CLASS;
                // Expects "r,g,b,a" as written by SOptions.saveOption, e.g. "122,0,222,127". Fewer
                // parts or a component outside 0..255 falls back to the default color.
                String[] c = value.split(",");
                this.value = new Color(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]), Integer.parseInt(c[3]));
            } catch (Exception ex) {
                this.value = sOptions.getDefaultValueforType(COLOR);
            }
        } else if (type.equals(ARRAY)) {
            try {
                this.type = ARRAY_CLASS;
                // Strips every bracket and splits on ", ", so "[10, 15]" becomes {"10", "15"}.
                // Elements come back as Strings whatever they were saved as, and "[]" gives one
                // empty string.
                String[] c = value.replaceAll("[\\[\\]]", "").split(", ");
                this.value = c;
            } catch (Exception ex) {
                this.value = sOptions.getDefaultValueforType(ARRAY);
            }
        } // check if it's double
        else if (type.equals(DOUBLE)) {
            try {
                this.type = DOUBLE_CLASS;
                this.value = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                this.value = sOptions.getDefaultValueforType(DOUBLE);
            }
        } // check if it's long
        else if (type.equals(LONG)) {
            try {
                this.type = LONG_CLASS;
                this.value = Long.parseLong(value);
            } catch (NumberFormatException ex) {
                this.value = sOptions.getDefaultValueforType(LONG);
            }
        } // check if it's float
        else if (type.equals(FLOAT)) {
            try {
                this.type = FLOAT_CLASS;
                this.value = Float.parseFloat(value);

            } catch (NumberFormatException ex) {
                this.value = sOptions.getDefaultValueforType(FLOAT);
            }
        } // check if it's character
        else if (type.equals(CHARACTER)) {
            try {
                this.type = CHARACTER_CLASS;
                // Keeps only the first character; an empty value falls back to the default '\0'.
                this.value = value.toCharArray()[0];

            } catch (Exception ex) {
                this.value = sOptions.getDefaultValueforType(CHARACTER);
            }
        }
    }

    @Override
    public String toString() {
        // Output is "[name, Type, value]", with strings quoted, colors as r,g,b,a and arrays in
        // list form.
        Object objValue = "";
        if (getType().equals(COLOR_CLASS)) {
            Color c = (Color) getValue();
            objValue = c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha();

        } else if (getType().equals(ARRAY_CLASS)) {
            Object ar[] = (Object[]) getValue();
            
            return "[" + getName() + ", " + getType().getSimpleName() + ", " + Arrays.asList(ar).toString() + "]";
            
        } else if (getType().equals(STRING_CLASS)) {
            
            objValue = "\"" + getValue().toString() + "\"";
            
        } else {
            objValue = getValue().toString();
        }

        return "[" + getName() + ", " + getType().getSimpleName() + ", " + objValue + "]";
    }

    /**
     *
     * @return the option's name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the option
     *
     * @param name The name, without spaces
     */
    public void setName(String name) {
        checkName(name);
    }
    
    /**
     *
     * @return the option's type
     */
    public Class<?> getType() {
        return type;
    }

    /**
     * Set the type of the option
     *
     * @param type One of the supported types
     */
    public void setType(Class<?> type) {
        checkType(type);        
    }

    /**
     * Get the value of the option
     *
     * @return The value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Set the value of the option
     *
     * @param value The value
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Check the name of the option
     *
     * @param name
     * @throws SOptionsException
     */
    private void checkName(String name) {
        // Only the space character is rejected; a null name throws NullPointerException.
        if ((name.indexOf(" ") > -1)) {
            throw new SOptionsException("Option name should not contain spaces");
        }
        this.name = name;
    }
    
    /**
     * Check the type of the option
     *
     * @param type
     * @throws SOptionsException
     */
    private void checkType(Class<?> type) {        
        // Types are compared by simple name, not by Class identity. The field is assigned here on
        // success, which is how the constructor and setType set it.
        for (int i = 0; i < SUPPORTED_TYPES.length; i++) {
            if (type.getSimpleName().equals(SUPPORTED_TYPES[i].getSimpleName())) {
                this.type = type;
                return;
            }
        }
        throw new SOptionsException("option type " + type.getSimpleName() + " is not supported");
    }
    
}
