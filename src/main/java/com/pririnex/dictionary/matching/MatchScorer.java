/*
 * Scores how closely one set of spans matches a stored set after binning each endpoint into a 5×5
 * grid. load files every stored span as weighted edges in 625 buckets, one per start-cell/end-cell
 * combination, covering neighbouring cells and both directions. score bins each compared span the
 * same way and greedily pairs it with free stored spans from its bucket, heaviest weight first.
 * load must run before score.
 */
package com.pririnex.dictionary.matching;

import com.pririnex.dictionary.handwriting.Matching.Algorithms;

import java.util.SortedSet;
import java.util.TreeSet;

public class MatchScorer implements Scorer {
  private EdgeBucket[] buckets;
  private int entryCount;

  @Override
  public void load(Algorithms target) {
    buckets = new EdgeBucket[625];
    
    for(int i = 0; i < buckets.length; i++) {
      buckets[i] = new EdgeBucket();
    }
    
    entryCount = target.getSpanCount();
    for(int i = 0; i < entryCount; i++) {
      Span s = target.getSpan(i);
      // (v*5)>>8 turns a coordinate into a grid cell: 0–51 maps to 0, 200 to 1000>>8 = 3, and 255
      // to 4, while values above 255 give 5 or more.
      int firstX = (s.getStartX()*5) >> 8;
      int firstY = (s.getStartY()*5) >> 8;
      int secondX = (s.getEndX()*5) >> 8;
      int secondY = (s.getEndY()*5) >> 8;
      
      // The reversed copy gets no direction bonus, so a compared span drawn backwards still
      // matches, but at a lower weight.
      addEdges(i, firstX, firstY, secondX, secondY, true);
      addEdges(i, secondX, secondY, firstX, firstY, false);
    }
    
    for(EdgeBucket e : buckets) {
      e.seal();
    }
  }

  @Override
  public float score(Algorithms target) {
    // A bipartite matching problem, solved greedily from the highest weight down
    boolean[] a = new boolean[entryCount]; 
    
    int compLength = target.getSpanCount();
    boolean[] b = new boolean[compLength];
    int[] bucketIds = new int[compLength];
    
    for(int i = 0; i < compLength; i++) {
      Span s = target.getSpan(i);
      bucketIds[i] = bucketIndex((s.getStartX()*5) >> 8, (s.getStartY()*5) >> 8, 
                                (s.getEndX()*5) >> 8, (s.getEndY()*5) >> 8);
    }
    
    int entriesLeftA = entryCount;
    int entriesLeftB = compLength;
    
    int score = 0; 
    
    // Weight 10 is a forward span with both ends in their own cells, and 4 is a reversed one that
    // is off diagonally at both ends. A span matched in pass w gets exactly w, because a free
    // heavier edge would already have been taken in an earlier pass and stored spans are never
    // released.
    for(int weight = 10; weight >= 4; weight--) {
      for(int j = 0; j < compLength; j++) {
        if(!b[j]) {
          EdgeBucket e = buckets[bucketIds[j]];
          int k = e.firstFree(weight, a);
          if(k != -1) {
            score += weight;
            
            b[j] = true;
            a[k] = true;
            
            entriesLeftA--;
            entriesLeftB--;
            
            if(entriesLeftA == 0 || entriesLeftB == 0)
              break;
          }
        }
      }
    }
    
    // For example, 3 stored and 4 compared spans matched at 10, 10 and 8 give 28/30*100 ≈ 93.3. If
    // either set is empty, the divisor is 0 and the float result is NaN.
    return (float)score / (Math.min(entryCount,compLength) * 10) * 100.0f;
  }
  
  private void addEdges(int index, int firstX, int firstY,
      int secondX, int secondY, boolean forward) {
    for(int a = firstX-1; a <= firstX+1; a++) {
      if(a < 0 || a >= 5) continue;
      for(int b = firstY-1; b <= firstY+1; b++) {
        if(b < 0 || b >= 5) continue;
        for(int c = secondX-1; c <= secondX+1; c++) {
          if(c < 0 || c >= 5) continue;
          for(int d = secondY-1; d <= secondY+1; d++) {
            if(d < 0 || d >= 5) continue;
            
            // Each end scores 4 in its own cell, 3 in a cell sharing one coordinate and 2
            // diagonally, so forward weights run from 6 to 10 and reversed ones from 4 to 8.
            int score;
            if(firstX == a && firstY == b)
              score = 4;
            else if(firstX == a || firstY == b)
              score = 3;
            else
              score = 2;
            
            if(secondX == c && secondY == d)
              score += 4;
            else if(secondX == c || secondY == d)
              score += 3;
            else
              score += 2;
            
            if(forward)
              score += 2;
            
            int bucketId = bucketIndex(a, b, c, d);
            buckets[bucketId].add(index, score);
          }
        }
      }
    }
  }
  
  private static int bucketIndex(int firstX, int firstY,
      int secondX, int secondY) {
    return firstX*5*5*5 + firstY*5*5 + secondX*5 + secondY;
  }
  
  private static class EdgeBucket {
    private SortedSet<Edge> pending = new TreeSet<Edge>();
    private Edge[] edges;
    
    void add(int index, int score) {
      pending.add(new Edge(index, score));
    }
    
    void seal() {
      edges = pending.toArray(new Edge[pending.size()]);
      pending = null;
    }
    
    int firstFree(int minWeight, boolean[] own) {
      for(Edge e : edges) {
        // Edges are sorted heaviest first, so once one falls below minWeight none of the rest can
        // qualify.
        if(e.weight < minWeight) {
          return -1;
        } else if(!own[e.target]) {
          return e.target;
        }
      }
      return -1;
    }
  }
  
  private static class Edge implements Comparable<Edge> {
    private int target, weight;
    
    Edge(int target,int weight) {
      this.target = target;
      this.weight = weight;
    }
    
    public int compareTo(Edge o) {
      // Edges sort heaviest first, with ties going to the higher index first, and the TreeSet
      // keeps only one copy of an edge equal in both weight and target.
      return o.weight > weight ? 1 : (o.weight < weight ? -1 : o.target - target);
    }
    
    public boolean equals(Object _o) {
      Edge o = (Edge) _o;
      return o.weight == weight && o.target == target;
    }
    
    @Override
    public int hashCode() {
      return weight+target*1024;
    }
  }
}
