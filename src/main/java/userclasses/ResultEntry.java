/*
 * Holds nine string fields for one result entry, and all of them start as null because the
 * constructor sets nothing. The getters are public, while the constructor and setters are
 * package-private, so only code in userclasses can create and fill an entry.
 */
package userclasses;

public final class ResultEntry {
	private String subject;
	private String name;
	private String teacher;
	private String description;
	private String code;
	private String status;
	private String grade;
	private String updated;
	private String url;

	/**
	 * Callers read fields through the getters and must treat a null value as absent. The list
	 * handlers do this by copying only non-null values.
	 */
	ResultEntry() {

	}

	public final String getSubject() {
		return this.subject;
	}

	final void setSubject(String subject) {
		this.subject = subject;
	}

	public final String getName() {
		return this.name;
	}

	final void setName(String name) {
		this.name = name;
	}

	public final String getTeacher() {
		return this.teacher;
	}

	final void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public final String getDescription() {
		return this.description;
	}

	final void setDescription(String description) {
		this.description = description;
	}

	public final String getCode() {
		return this.code;
	}

	final void setCode(String code) {
		this.code = code;
	}

	public final String getStatus() {
		return this.status;
	}

	final void setStatus(String status) {
		this.status = status;
	}

	public final String getGrade() {
		return this.grade;
	}

	final void setGrade(String grade) {
		this.grade = grade;
	}

	public final String getUpdated() {
		return this.updated;
	}

	final void setUpdated(String updated) {
		this.updated = updated;
	}

	public final String getUrl() {
		return this.url;
	}

	final void setUrl(String url) {
		this.url = url;
	}

}
