package app.model;

public class GameStats {

  private String label;

  private int score;

  private int total;

  private long time;

  private int hits;

  private int misses;

  public GameStats() {
    // EMPTY
  }

  /**
   * Leaves the label null; set it separately if it is needed.
   */
  public GameStats(int hits, int misses, int total, int score, long time) {
    super();
    this.hits = hits;
    this.misses = misses;
    this.total = total;
    this.score = score;
    this.time = time;
  }

  //GETTER
  public String getLabel() {
    return label;
  }

  public int getScore() {
    return score;
  }

  public int getTotal() {
    return total;
  }

  public long getTime() {
    return time;
  }

  public int getHits() {
    return hits;
  }

  public int getMisses() {
    return misses;
  }

  //SETTER
  public void setLabel(String label) {
    this.label = label;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * Accepts only an int, while the constructor and getTime use long, so times beyond the int range
   * can only be set through the constructor.
   */
  public void setTime(int time) {
    this.time = time;
  }

  public void setHits(int hits) {
    this.hits = hits;
  }

  public void setMisses(int misses) {
    this.misses = misses;
  }
}
