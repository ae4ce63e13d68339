/*
 * Stores brainstormings as flat string key-value pairs in one persistent extension of the SeeMe
 * model's canvas. One list key holds every id in the form {id1,id2}. Every other key starts with
 * "brainstorming-<id>-" and ends with a field name; prompt keys add an index, as in
 * "brainstorming-<id>-prompt-0-content". Persisting adds the id to the list, then writes topic,
 * state, prompts, bounds and target. Loading reads the list, parses each id's keys back into
 * values and hands them to the factory. Each public call fetches the extension anew, so the store
 * keeps only the model reference.
 */
package tordalor.brainstormingreloaded.persistence.impl;

import java.awt.geom.Rectangle2D;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.extensible.ElementExtension;
import seeme.model.structure.extensible.Extensible;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.Prompt;
import tordalor.brainstormingreloaded.persistence.IBrainstormingFactory;
import tordalor.brainstormingreloaded.persistence.IBrainstormingPersistable;
import tordalor.brainstormingreloaded.persistence.IBrainstormingStore;

public class SeeMeModelExtensionBrainstormingStore implements IBrainstormingStore {

	/**
	 * Separates both the ids in the list and the four numbers of the bounds.
	 */
	private static final String ARRAY_DELIM = ",";

	/**
	 * Needs braces around at least one non-space character, so an empty list "{}" fails and reads
	 * as no ids.
	 */
	private static final String VALID_IDS_REGEXP = "^\\{\\S+\\}$";

	/**
	 * Four integers pass, x and y possibly negative (a table moved past the canvas corner);
	 * anything else, a negative width or height among it, loads as null.
	 */
	private static final String VALID_BOUNDS_REGEXP = "^-?\\d+,-?\\d+,\\d+,\\d+$";

	private static final String EXTENSION_NAME = "Brainstorming";

	/**
	 * Filled with the brainstorming's UUID string, e.g. "brainstorming-<uuid>-"; each field key is
	 * this prefix plus a suffix.
	 */
	private static final String EXTENSION_PREFIX_FORMAT = "brainstorming-%s-";

	private static final String BRAINSTORMINGS_KEY = "brainstormings";

	private static final String TOPIC_SUFFIX = "topic";

	private static final String PROMPTS_SUFFIX = "prompts";

	/**
	 * Filled with the prompt's zero-based position in the saved set.
	 */
	private static final String PROMPT_SUFFIX_PREFIX_FORMAT = "prompt-%d-";

	private static final String PROMPT_ID_SUFFIX = "id";

	private static final String PROMPT_CONTENT_SUFFIX = "content";

	private static final String STATE_SUFFIX = "state";

	private static final String TARGET_SUFFIX = "target";

	private static final String BOUNDS_SUFFIX = "bounds";

	private SeeMeModel seeMeModel;

	public SeeMeModelExtensionBrainstormingStore(SeeMeModel seeMeModel) {
		// A null model is rejected here rather than on the first store call.
		Validate.notNull(seeMeModel);
		this.seeMeModel = seeMeModel;
	}

	@Override
	public void persist(IBrainstormingPersistable persistable) {
		ElementExtension extension = getElementExtension();
		String id = persistable.getBrainstorming().getId().toString();
		persistBrainstormingId(id, extension);
		String prefix = createPrefix(id);
		persistBrainstorming(persistable.getBrainstorming(), extension, prefix);
		persistBrainTableBounds(persistable.getBrainTableBounds(), extension, prefix);
		persistTargetElementId(persistable.getTargetId(), extension, prefix);
	}

	private String createPrefix(String id) {
		return String.format(EXTENSION_PREFIX_FORMAT, id);
	}

	@Override
	public void load(IBrainstormingFactory factory) {
		ElementExtension extension = getElementExtension();
		String[] brainstormingIds = getBrainstormingIds(extension);
		if (brainstormingIds == null) {
			return;
		}
		for (String id : brainstormingIds) {
			loadAndCreateBrainstorming(extension, id, factory);
		}

	}

	/**
	 * Topic, state, bounds and target may each come back null; the id must be a UUID string,
	 * because UUID.fromString throws on anything else.
	 */
	private void loadAndCreateBrainstorming(ElementExtension extension, String id, IBrainstormingFactory factory) {
		String prefix = createPrefix(id);
		String topic = loadBrainstormingTopic(extension, prefix);
		Brainstorming.State state = loadState(extension, prefix);
		SortedSet<Prompt> prompts = loadPrompts(extension, prefix);
		Rectangle2D bounds = loadBrainTableBounds(extension, prefix);
		Element target = loadTargetElement(extension, prefix);
		factory.createBrainstorming(UUID.fromString(id), topic, state, prompts, bounds, target, seeMeModel);
	}

	/**
	 * A blank or missing state gives null; a name that is not a State constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	private Brainstorming.State loadState(ElementExtension extension, String prefix) {
		String stateName = extension.getValue(prefix + STATE_SUFFIX);
		if (StringUtils.isBlank(stateName)) {
			return null;
		}
		return Brainstorming.State.valueOf(StringUtils.trim(stateName));
	}

	/**
	 * A missing or whitespace-only topic gives null, otherwise the trimmed text.
	 */
	private String loadBrainstormingTopic(ElementExtension extension, String prefix) {
		String topic = extension.getValue(prefix + TOPIC_SUFFIX);
		return StringUtils.trimToNull(topic);
	}

	/**
	 * Reads the stored count, then the keys for indices 0 to count-1; with a count of 2 it reads
	 * prompt-0-id, prompt-0-content, prompt-1-id and prompt-1-content. The TreeSet orders prompts
	 * by Prompt's own ordering, not by index, and keeps only one of any prompts that compare
	 * equal.
	 */
	private SortedSet<Prompt> loadPrompts(ElementExtension extension, String prefix) {
		int size = extension.getInt(prefix + PROMPTS_SUFFIX);
		TreeSet<Prompt> prompts = new TreeSet<Prompt>();
		if (size == 0) {
			return prompts;
		}
		for (int i = 0; i < size; i++) {
			String promptPrefix = String.format(PROMPT_SUFFIX_PREFIX_FORMAT, i);
			String id = extension.getValue(prefix + promptPrefix + PROMPT_ID_SUFFIX);
			String text = extension.getValue(prefix + promptPrefix + PROMPT_CONTENT_SUFFIX);
			UUID uuid = UUID.fromString(id);
			Prompt prompt = new Prompt();
			prompt.setId(uuid);
			prompt.setText(text);
			prompts.add(prompt);
		}
		return prompts;
	}

	/**
	 * Scans every model element in turn and compares its getUUID() with the trimmed stored id; a
	 * blank id or no match gives null.
	 */
	private Element loadTargetElement(ElementExtension extension, String prefix) {
		String targetId = extension.getValue(prefix + TARGET_SUFFIX);
		if (StringUtils.isBlank(targetId)) {
			return null;
		}
		targetId = StringUtils.trim(targetId);
		for (Element e : seeMeModel.getModel().getAllElements()) {
			if (e.getUUID().equals(targetId)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Parses "x,y,w,h", e.g. "-5,20,300,150", into a Rectangle2D.Double at (-5,20) sized 300 by
	 * 150; blank text gives null.
	 */
	private Rectangle2D loadBrainTableBounds(ElementExtension extension, String prefix) {
		String boundsText = extension.getValue(prefix + BOUNDS_SUFFIX);
		if (StringUtils.isBlank(boundsText)) {
			return null;
		}
		boundsText = StringUtils.trimToEmpty(boundsText);
		if (!boundsText.matches(VALID_BOUNDS_REGEXP)) {
			return null;
		}
		String[] parts = boundsText.split(ARRAY_DELIM);
		int x = Integer.parseInt(parts[0]);
		int y = Integer.parseInt(parts[1]);
		int w = Integer.parseInt(parts[2]);
		int h = Integer.parseInt(parts[3]);
		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * Trims the text, checks the braces, strips them and splits, so "{a,b}" becomes ["a","b"].
	 * Null means no usable list, and callers treat it as an empty one.
	 */
	private String[] getBrainstormingIds(ElementExtension extension) {
		String ids = extension.getValue(BRAINSTORMINGS_KEY);
		if (StringUtils.isBlank(ids)) {
			return null;
		}
		ids = StringUtils.trimToEmpty(ids);
		// ids are stored in the form {id1,id2,...}
		if (!ids.matches(VALID_IDS_REGEXP)) {
			return null;
		}
		ids = StringUtils.substring(ids, 1, ids.length() - 1);
		return ids.split(ARRAY_DELIM);
	}

	@Override
	public void delete(String id) {
		ElementExtension extension = getElementExtension();
		if (!deleteBrainstormingId(extension, id)) {
			return;
		}
	}

	/**
	 * Returns true only when the id was listed and the list was rewritten; removing the only id
	 * writes "{}", which later reads as no ids.
	 */
	private boolean deleteBrainstormingId(ElementExtension extension, String id) {
		String[] ids = getBrainstormingIds(extension);
		if (ids != null && ArrayUtils.contains(ids, id)) {
			ids = (String[]) ArrayUtils.remove(ids, ArrayUtils.indexOf(ids, id));
			persistBrainstormingIds(extension, ids);
			return true;
		}
		return false;
	}

	/**
	 * Starts from an empty array when no valid list exists, and leaves the list untouched if the
	 * id is already present.
	 */
	private void persistBrainstormingId(String id, ElementExtension extension) {
		String[] ids = getBrainstormingIds(extension);
		if (ids == null) {
			ids = new String[0];
		}
		if (ArrayUtils.contains(ids, id)) {
			return;
		}
		ids = (String[]) ArrayUtils.add(ids, id);
		persistBrainstormingIds(extension, ids);
	}

	/**
	 * ArrayUtils.toString writes the braces format that getBrainstormingIds parses, e.g. {a,b}.
	 */
	private void persistBrainstormingIds(ElementExtension extension, String[] ids) {
		String idstr = ArrayUtils.toString(ids);
		extension.putValue(BRAINSTORMINGS_KEY, idstr);
	}

	private void persistBrainstorming(IBrainstorming brainstorming, ElementExtension extension, String prefix) {
		persistTopic(brainstorming.getTopic(), extension, prefix);
		persistState(brainstorming.getState(), extension, prefix);
		persistPrompts(brainstorming.getPrompts(), extension, prefix);
	}

	private void persistState(Brainstorming.State state, ElementExtension extension, String prefix) {
		extension.putValue(prefix + STATE_SUFFIX, state.name());
	}

	private void persistTopic(String topic, ElementExtension extension, String prefix) {
		extension.putValue(prefix + TOPIC_SUFFIX, topic);
	}

	/**
	 * Writes the count first, then each prompt under its iteration index, so loadPrompts can read
	 * indices 0 to count-1.
	 */
	private void persistPrompts(SortedSet<Prompt> prompts, ElementExtension extension, String prefix) {
		extension.putInt(prefix + PROMPTS_SUFFIX, prompts.size());
		int i = 0;
		for (Prompt prompt : prompts) {
			String promptPrefix = String.format(PROMPT_SUFFIX_PREFIX_FORMAT, i);
			extension.putValue(prefix + promptPrefix + PROMPT_ID_SUFFIX, prompt.getId().toString());
			extension.putValue(prefix + promptPrefix + PROMPT_CONTENT_SUFFIX, prompt.getText());
			i++;
		}
	}

	/**
	 * A blank target id writes nothing.
	 */
	private void persistTargetElementId(String targetId, ElementExtension extension, String prefix) {
		if (StringUtils.isNotBlank(targetId)) {
			extension.putValue(prefix + TARGET_SUFFIX, StringUtils.trimToEmpty(targetId));
		}
	}

	/**
	 * Each value is cast to int, which drops any fraction, so 10.7 becomes 10; null bounds write
	 * nothing.
	 */
	private void persistBrainTableBounds(Rectangle2D bounds, ElementExtension extension, String prefix) {
		if (bounds == null) {
			return;
		}
		StringBuilder builder = new StringBuilder(200);
		builder.append((int) bounds.getX()).append(ARRAY_DELIM);
		builder.append((int) bounds.getY()).append(ARRAY_DELIM);
		builder.append((int) bounds.getWidth()).append(ARRAY_DELIM);
		builder.append((int) bounds.getHeight());
		extension.putValue(prefix + BOUNDS_SUFFIX, builder.toString());
	}

	/**
	 * The extension named "Brainstorming" on the canvas's extensible component holds every key
	 * this store uses.
	 */
	private ElementExtension getElementExtension() {
		Extensible extensible = seeMeModel.getModel().getCanvasConnector().getExtensibleComponent();
		return extensible.getPersistentElementExtension(EXTENSION_NAME);
	}

}
