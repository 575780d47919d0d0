// dictionary info
class DicFile {
	String name;
	String path;
	/**
	 * Counts Frame1 reads from eitan.ini and writes back on exit.
	 */
	int num_sort;
	int num_nonsort;
	DicFile(){
	}
	DicFile(String name,String path,int sort,int nonsort){
		this.name=name;
		this.path=path;
		num_sort=sort;
		num_nonsort=nonsort;
	}
}
